/*
 * Dialog built through its Builder. The Builder holds a message and up to two click listeners.
 * createCommon inflates the layout, sets the text, and wires each button to call its listener with
 * the dialog and the matching button constant. Because the back key and outside touches cannot
 * close the dialog, only the listeners decide when it goes.
 */
package com.ml.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Message dialog of the hw screens (layout hw_custom_dialog): a text, an OK button and a cancel
 * button that shows only when it has a listener. The listeners close the dialog themselves.
 */
public class HWCustomDialog extends Dialog {

    public HWCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final String message;
        /**
         * Both are null until setPositiveButton is called.
         */
        private DialogInterface.OnClickListener okListener, cancelListener;

        /**
         * The guest login confirmation.
         */
        public Builder(Context context) {
            // The message is read from the string resource hw_yy_guest_login_tip.
            this(context, context.getString(ResourceHelper.getIdentifier(context, "R.string.hw_yy_guest_login_tip")));
        }

        public Builder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        /**
         * Both listeners are set in one call; passing null for cancel hides that button.
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
            this.okListener = ok;
            this.cancelListener = cancel;
            return this;
        }

        public Dialog create() {
            // Returns the same dialog as createCommon, typed as a plain Dialog.
            return createCommon();
        }

        public HWCustomDialog createCommon() {
            // Final so the click listeners below can pass this dialog to the caller's listeners.
            final HWCustomDialog dialog = new HWCustomDialog(context, ResourceHelper.getIdentifier(context, "R.style.hw_tt_loading_cancel"));
            View layout = LayoutInflater.from(context).inflate(ResourceHelper.getIdentifier(context, "R.layout.hw_custom_dialog"), null);
            dialog.setContentView(layout);
            // Not cancelable, so only dismiss calls made in the listeners close it.
            dialog.setCancelable(false);
            ((TextView) layout.findViewById(ResourceHelper.getIdentifier(context, "R.id.dialog_message"))).setText(message);
            View ok = layout.findViewById(ResourceHelper.getIdentifier(context, "R.id.dialog_positive"));
            View cancel = layout.findViewById(ResourceHelper.getIdentifier(context, "R.id.dialog_negative"));
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // okListener is used without a null check, so setPositiveButton must supply
                    // one before the OK button is tapped.
                    okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            if (cancelListener == null) {
                // With no cancel listener the button is removed from the layout, not just
                // disabled.
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            return dialog;
        }
    }
}
