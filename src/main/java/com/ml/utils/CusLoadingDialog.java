/*
 * Dialog on the hw loading style and layout, with its tip text set to the login message and its
 * button hidden; callers can register a close callback.
 */
package com.ml.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * The auto-login spinner (layout hw_loading, text hw_yy_login_1, no button).
 */
public class CusLoadingDialog extends Dialog {

    public interface OnDialogCloseCallBack {
        void onClose();
    }

    public CusLoadingDialog(Activity activity) {
        // The theme, layout and views are looked up by name through ResourceHelper at run time.
        super(activity, ResourceHelper.getIdentifier(activity, "R.style.hw_tt_loading_cancel"));
        setContentView(ResourceHelper.getIdentifier(activity, "R.layout.hw_loading"));
        ((TextView) findViewById(ResourceHelper.getIdentifier(activity, "R.id.tipTextView")))
                .setText(ResourceHelper.getIdentifier(activity, "R.string.hw_yy_login_1"));
        // The shared hw_loading layout has a button, which this dialog hides.
        findViewById(ResourceHelper.getIdentifier(activity, "R.id.btn")).setVisibility(View.GONE);
    }

    /**
     * The callback runs only when the user closes the dialog (back key or a touch outside), not
     * when the code dismisses it.
     */
    public void setOnDialogCloseCallBack(final OnDialogCloseCallBack callBack) {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // callBack is called without a null check, so it must not be null.
                callBack.onClose();
            }
        });
    }
}
