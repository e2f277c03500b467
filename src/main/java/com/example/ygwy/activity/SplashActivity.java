/*
 * Launch screen that shows a user-agreement dialog on the first run and otherwise moves to
 * MainActivity after a two-second delay. The first-run flag lives in the "share" preferences.
 * Agreeing saves it as false and starts the same delay, while declining closes the screen without
 * saving, so the dialog returns on the next launch. The delayed jump is scheduled only when the
 * launching intent has no data URI. mHandler and mRunnable are shared between the scheduling code
 * and onDestroy, which removes a jump that is still pending.
 */
package com.example.ygwy.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ygwy.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class SplashActivity extends AppCompatActivity {
    private Handler mHandler;
    /**
     * Posted with a delay rather than called directly, so onDestroy can cancel it through
     * removeCallbacks.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferences sharedPreferences = getSharedPreferences("share", MODE_PRIVATE);
        setContentView(R.layout.activity_splash);
        // The fullscreen flag hides the status bar while the splash is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //读取为 true 表示是第一次运行
        final boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        // Created once and captured by the dialog listener, which writes through it only on
        // agreement.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isFirstRun) { //弹出协议弹窗
            View proxyView = LayoutInflater.from(this).inflate(R.layout.dialog_proxy, null);
            TextView tvProxy = proxyView.findViewById(R.id.tv_proxy);
            tvProxy.setText(getClickableSpan());
            // LinkMovementMethod is needed for taps on the text to reach the ClickableSpan.
            tvProxy.setMovementMethod(LinkMovementMethod.getInstance());
            DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(proxyView))
                    .setContentBackgroundResource(R.color.transparent)
                    .setCancelable(false)
                    .setMargin(100, 0, 100, 0)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            // Only tv_agree and tv_exit react; taps on other views in the content
                            // do nothing.
                            switch (view.getId()) {
                                case R.id.tv_agree: // 同意用户协议
                                    editor.putBoolean("isFirstRun", false);//更改当做过后，保存下来
                                    editor.apply();//确保后面不会再弹出弹窗
                                    dialog.dismiss();
                                    Intent intent = getIntent();
                                    // Same check as in the repeat-run branch: a launch whose
                                    // intent has a data URI gets no delayed jump.
                                    if (intent != null && intent.getData() == null) {
                                        // Kept in the field so onDestroy can find and cancel the
                                        // posted runnable.
                                        mHandler = new Handler();
                                        mHandler.postDelayed(mRunnable, 2000);  // 延时跳转到 MainActivity
                                    }
                                    break;
                                case R.id.tv_exit: // 不同意用户协议
                                    dialog.dismiss();
                                    finish();
                                    break;
                            }
                        }
                    }).create().show();
        } else {
            Intent intent = getIntent();
            // With the agreement already accepted, the jump is scheduled at once, without any
            // dialog.
            if (intent != null && intent.getData() == null) {
                mHandler = new Handler();
                mHandler.postDelayed(mRunnable, 2000);  // 延时跳转到 MainActivity
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen within the delay opens no main screen afterwards.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    // 得到隐私协议内容
    private SpannableString getClickableSpan() {
        String proxy = "“灵活通”是旨在为想要找工作的求职者快速找到心仪的工作，为需要招聘的企业提供优质的资源。为实现上述目的，我们在向您提供服务时，可能需要收集使用您的相关信息，我们承诺您的个人信息仅会用于我们所声明的目的。详情请查看《用户协议及隐私政策》。";
        SpannableString spannableString = new SpannableString(proxy);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpToAgreement();
            }
        };
        // 只给加入协议内容设置点击事件
        spannableString.setSpan(clickableSpan, spannableString.length() - 12, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Opens the agreement over the splash without finishing it, so going back returns to the
     * still-open dialog.
     */
    public void jumpToAgreement() {
        Intent intent = new Intent(SplashActivity.this, XieYiActivity.class);
        startActivity(intent);
    }

    /**
     * finish removes the splash from the back stack, so back from MainActivity does not return
     * here.
     */
    public void jumpToMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void jumpToLogin() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
