package com.example.ygwy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ygwy.R;

/**
 * A confirm dialog built from the dialog_common layout: a picture, a title, a message, a 取消
 * button and a positive button. The setters return the dialog so they can be chained before
 * show(). Neither button closes the dialog by itself; the listener decides.
 */
public class CommonDialog extends Dialog {

    private ImageView mImage;
    private TextView mTitle;
    private TextView mMessage;
    private TextView mPositive;
    private OnClickBottomListener mOnClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_common);
        mImage = findViewById(R.id.common_image);
        mTitle = findViewById(R.id.common_title);
        mMessage = findViewById(R.id.common_message);
        mPositive = findViewById(R.id.common_positive);

        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickBottomListener.onPositiveClick();
            }
        });
        findViewById(R.id.common_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickBottomListener.onNegativeClick();
            }
        });
    }

    /**
     * An empty message hides the message line, leaving only the title.
     */
    public CommonDialog setMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The picture above the title.
     */
    public CommonDialog setImageResId(int imageResId) {
        mImage.setImageResource(imageResId);
        return this;
    }

    public CommonDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * The positive button's text.
     */
    public CommonDialog setPositive(String positive) {
        mPositive.setText(positive);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        mOnClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
