// Stand-in for the AlipayPassDialog library (not served by any registry): only the members this app calls.
package com.lzj.pass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

/**
 * A dialog whose content is a PayPassView. The setters are chained; setGravity comes last and
 * shows the dialog.
 */
public class PayPassDialog {
    private final Dialog mDialog;
    private final PayPassView mPayView;

    public PayPassDialog(Context context, int themeResId) {
        mDialog = new Dialog(context, themeResId);
        mPayView = new PayPassView(context);
        mDialog.setContentView(mPayView);
    }

    /**
     * True centres the dialog like an alert; false puts it at the bottom like a sheet.
     */
    public PayPassDialog setAlertDialog(boolean alert) {
        mDialog.getWindow().setGravity(alert ? Gravity.CENTER : Gravity.BOTTOM);
        return this;
    }

    /**
     * Window width and height (pixels or a LayoutParams constant) and how much the screen behind
     * is dimmed (0 to 1).
     */
    public PayPassDialog setWindowSize(int width, int height, float dimAmount) {
        Window window = mDialog.getWindow();
        window.setLayout(width, height);
        window.setDimAmount(dimAmount);
        return this;
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public PayPassDialog setOutColse(boolean outClose) {
        mDialog.setCanceledOnTouchOutside(outClose);
        return this;
    }

    /**
     * Sets the window animation style and gravity, then shows the dialog.
     */
    public PayPassDialog setGravity(int animStyle, int gravity) {
        Window window = mDialog.getWindow();
        window.setWindowAnimations(animStyle);
        window.setGravity(gravity);
        mDialog.show();
        return this;
    }

    public PayPassView getPayViewPass() {
        return mPayView;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
