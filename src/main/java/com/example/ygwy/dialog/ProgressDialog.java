/*
 * Builds a loading dialog from the dialog_progress layout with the given message in its tip text,
 * and wraps it in a Dialog styled by loading_dialog. The dialog is returned unshown, so the caller
 * must show and dismiss it.
 */
package com.example.ygwy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ygwy.R;

public class ProgressDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the XML root's own layout params are dropped; the params
        // passed to setContentView below size the content instead.
        View view = inflater.inflate(R.layout.dialog_progress, null);// 得到加载view
        LinearLayout layout = view.findViewById(R.id.dialog_view);// 加载布局
        TextView tipTextView = view.findViewById(R.id.tipTextView);// 提示文字

        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        // The root dialog_view layout becomes the dialog content, sized to fill the dialog window.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

        return loadingDialog;

    }

}
