/*
 * Builds, without showing, a dialog with a message and an optional button, taking its layout,
 * views and style by name through ResourceHelper. Back cannot cancel it, so the caller must show
 * it and later dismiss it.
 */
package com.ml.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context, String msg, String btnName, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the dialog's content is the dialog_view layout found inside
        // this view.
        View v = inflater.inflate(ResourceHelper.getIdentifier(context, "R.layout.hw_loading"), null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(ResourceHelper.getIdentifier(context, "R.id.dialog_view"));// 加载布局
        TextView tipTextView = (TextView) v.findViewById(ResourceHelper.getIdentifier(context, "R.id.tipTextView"));// 提示文字
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, ResourceHelper.getIdentifier(context, "R.style.hw_tt_loading_cancel"));// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout);// 设置布局
        Button btn = (Button) v.findViewById(ResourceHelper.getIdentifier(context, "R.id.btn"));
        // A null btnName hides the button and ignores listener; otherwise the button gets the text
        // and the listener.
        if(btnName!=null){
            btn.setOnClickListener(listener);
            btn.setText(btnName);
        }else{
            btn.setVisibility(View.GONE);
        }
        return loadingDialog;
    }
}
