/*
 * Builds a non-cancelable dialog from a layout chosen by name and wires at most two buttons to
 * DialogInterface listeners. create wraps the positive listener so that it first saves a bitmap of
 * the activity's window to the gallery and then calls the caller's listener. createCommon builds
 * the dialog without that extra step. The builder must be configured before create or createCommon
 * runs, because both read its fields at that moment.
 */
package com.solnomex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ml.utils.HWSdkUtils;

/**
 * Two-button dialog built from a layout named at run time. The layout may hold a TextView
 * "dialog_message" for the message and Buttons "dialog_positive" / "dialog_negative"; views the
 * layout lacks are skipped, and a button without a listener is hidden. The listeners close the
 * dialog themselves.
 */
public class CustomDialog extends Dialog {

    /**
     * theme is a style resource id, as createCommon looks it up by name.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final String layoutName;
        private final String message;
        /**
         * Either listener may be null, and the button whose listener is null is hidden.
         */
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        /**
         * The dialog shown after a registration: it offers to save a picture of the screen, which
         * shows the new account, to the gallery.
         */
        public Builder(Context context) {
            this(context, "R.layout.sl_tt_save_account", "");
        }

        /**
         * @param layoutName "R.layout." and the layout's name
         * @param message    text for "dialog_message"; an empty one keeps the layout's own text
         */
        public Builder(Context context, String layoutName, String message) {
            this.context = context;
            this.layoutName = layoutName;
            this.message = message;
        }

        /**
         * Sets both listeners at once. Passing null for negative hides the negative button.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
            this.positiveListener = positive;
            this.negativeListener = negative;
            return this;
        }

        /**
         * Like createCommon, and the positive button first saves the picture of the screen.
         */
        public Dialog create() {
            // Captures the caller's listener before the field is replaced, so the wrapper still
            // calls it.
            final DialogInterface.OnClickListener positive = positiveListener;
            positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Needs the context to be an Activity. Any other context throws
                        // ClassCastException, which the catch below swallows like any other
                        // RuntimeException, so the click still goes on.
                        Bitmap bitmap = HWSdkUtils.getViewBitmap(((Activity) context).getWindow().getDecorView());
                        if (bitmap != null) {
                            HWSdkUtils.saveImageToGallery(context, bitmap);
                        }
                    } catch (RuntimeException e) {
                        // The picture is a convenience: the dialog goes on without it.
                        e.printStackTrace();
                    }
                    // With no caller listener, the click only saves the picture and leaves the
                    // dialog open, since nothing here dismisses it.
                    if (positive != null) {
                        positive.onClick(dialog, which);
                    }
                }
            };
            return createCommon();
        }

        public Dialog createCommon() {
            // setCancelable(false) below means the back key does not close the dialog; only a
            // listener can close it.
            final CustomDialog dialog = new CustomDialog(context, ResourceHelper.getIdentifier(context, "R.style.hw_tt_loading_cancel"));
            View layout = LayoutInflater.from(context).inflate(ResourceHelper.getIdentifier(context, layoutName), null);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            TextView messageView = (TextView) layout.findViewById(ResourceHelper.getIdentifier(context, "R.id.dialog_message"));
            // A null or empty message leaves the text from the layout in place.
            if (messageView != null && message != null && message.length() > 0) {
                messageView.setText(message);
            }
            bindButton(dialog, layout.findViewById(ResourceHelper.getIdentifier(context, "R.id.dialog_positive")),
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, layout.findViewById(ResourceHelper.getIdentifier(context, "R.id.dialog_negative")),
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * A view the layout lacks is skipped silently. After create, the positive listener is
         * never null, so the positive button is always shown.
         */
        private static void bindButton(final Dialog dialog, View button, final DialogInterface.OnClickListener listener, final int which) {
            if (button == null) {
                return;
            }
            if (listener == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the dialog itself as the DialogInterface, so the listener can dismiss
                    // it.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
