// Stand-in for the AlipayPassDialog library (not served by any registry): only the members this app calls.
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A six-digit password pad built in code: a "关闭" control and the hint, six boxes, the forget
 * text, then keys 1-9, 0 and "删除". Each key is a TextView whose text is its digit. The sixth
 * digit calls onPassFinish; later digits are ignored.
 */
public class PayPassView extends LinearLayout {
    private static final int LENGTH = 6;

    private final TextView mHint;
    private final TextView mForget;
    private final TextView[] mBoxes = new TextView[LENGTH];
    private final StringBuilder mPass = new StringBuilder();
    private OnPayClickListener mListener;

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);

        LinearLayout top = new LinearLayout(context);
        TextView close = text("关闭", 16);
        close.setOnClickListener(v -> mListener.onPayClose());
        mHint = text("", 16);
        top.addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));
        top.addView(mHint, new LayoutParams(0, dp(48), 1));
        top.setPadding(pad, 0, pad, 0);
        addView(top);

        LinearLayout boxes = new LinearLayout(context);
        boxes.setPadding(pad, pad, pad, 0);
        for (int i = 0; i < LENGTH; i++) {
            mBoxes[i] = text("", 20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.GRAY);
            mBoxes[i].setBackground(border);
            boxes.addView(mBoxes[i], new LayoutParams(0, dp(44), 1));
        }
        addView(boxes);

        mForget = text("", 14);
        mForget.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mForget.setPadding(pad, 0, pad, 0);
        mForget.setOnClickListener(v -> mListener.onPayForget());
        addView(mForget, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = keys[row * 3 + col];
                TextView keyView = text(key, 22);
                keyView.setBackgroundColor(Color.rgb(240, 240, 240));
                if (key.equals("删除")) {
                    keyView.setOnClickListener(v -> deleteDigit());
                } else if (!key.isEmpty()) {
                    keyView.setOnClickListener(v -> addDigit(key));
                }
                LayoutParams lp = new LayoutParams(0, dp(52), 1);
                lp.setMargins(1, 1, 1, 1);
                line.addView(keyView, lp);
            }
            addView(line);
        }
    }

    public void setHintText(String hintText) {
        mHint.setText(hintText);
    }

    public void setForgetText(String forgetText) {
        mForget.setText(forgetText);
    }

    public void setForgetColor(int color) {
        mForget.setTextColor(color);
    }

    /**
     * size is in sp.
     */
    public void setForgetSize(float size) {
        mForget.setTextSize(size);
    }

    public void setPayClickListener(OnPayClickListener listener) {
        mListener = listener;
    }

    private void addDigit(String digit) {
        if (mPass.length() == LENGTH) {
            return;
        }
        mPass.append(digit);
        mBoxes[mPass.length() - 1].setText("●");
        if (mPass.length() == LENGTH) {
            mListener.onPassFinish(mPass.toString());
        }
    }

    private void deleteDigit() {
        if (mPass.length() > 0) {
            mPass.deleteCharAt(mPass.length() - 1);
            mBoxes[mPass.length()].setText("");
        }
    }

    /**
     * A centred TextView with the given text and size in sp.
     */
    private TextView text(String text, float sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
