/*
 * Resets the login password with a phone number and an SMS code. Tapping get_code validates the
 * phone number and asks the server to send a code. On a 200 reply it starts a 60-second countdown
 * that keeps the button unclickable. Tapping confirm validates all three fields, then posts phone,
 * code and new password. Both requests run on the io scheduler and are handled on the main thread,
 * where a login-failure reply triggers logout and other replies show the server's msg. The two eye
 * toggles only swap which of password_hide and password_show is visible and whether the password
 * text is masked.
 */
package com.example.ygwy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ygwy.R;
import com.example.ygwy.dialog.ProgressDialog;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.StatusBarUtils;
import com.example.ygwy.util.ToastUtils;
import com.example.ygwy.util.Utils;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyCodeActivity extends AppCompatActivity {

    @BindView(R.id.modify_close)
    ImageView modify_close;
    @BindView(R.id.modify_phone)
    EditText modify_phone;
    @BindView(R.id.modify_code)
    EditText modify_code;
    @BindView(R.id.modify_password)
    EditText modify_password;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.password_hide)
    LinearLayout password_hide;
    @BindView(R.id.password_show)
    LinearLayout password_show;
    private MyCounterDownTimer countDownTimer;//验证码倒计时


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_code);
        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        // Combining TYPE_CLASS_TEXT with the password variation makes the field start masked,
        // before any toggle is tapped.
        modify_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    @OnClick({R.id.modify_close, R.id.get_code, R.id.password_hide, R.id.password_show, R.id.btn_confirm})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.modify_close:
                finish();
                break;
            case R.id.get_code:
                // No request is made unless identityInputPhone passes. The untrimmed field text is
                // what gets sent.
                if (identityInputPhone()) {
                    doGetVerCode(modify_phone.getText().toString());
                }
                break;
            // password_show masks the text and reveals password_hide, and password_hide does the
            // reverse. After the transformation changes, the selection is set to the end of the
            // text so the cursor stays after the last character.
            case R.id.password_show:
                password_hide.setVisibility(View.VISIBLE);
                password_show.setVisibility(View.GONE);
                modify_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Editable maskedText = modify_password.getText();
                if (maskedText instanceof Spannable) {
                    Selection.setSelection(maskedText, maskedText.length());
                }
                break;
            case R.id.password_hide:
                password_hide.setVisibility(View.GONE);
                password_show.setVisibility(View.VISIBLE);
                modify_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Editable shownText = modify_password.getText();
                if (shownText instanceof Spannable) {
                    Selection.setSelection(shownText, shownText.length());
                }
                break;
            case R.id.btn_confirm:
                // The request is sent only when identityModify accepts all three raw field values.
                if (identityModify(modify_phone.getText().toString(), modify_code.getText().toString(), modify_password.getText().toString())) {
                    confirmModify();
                }
                break;
        }
    }

    /**
     * Drives the get_code label while the user waits. Each tick disables the view and shows the
     * whole seconds left. onFinish restores the retry text and makes the view clickable again. The
     * timer is started from a main-thread callback, so its callbacks come back on that thread and
     * can touch the views directly.
     */
    private class MyCounterDownTimer extends CountDownTimer {

        public MyCounterDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            get_code.setClickable(false);
            get_code.setTextColor(getResources().getColor(R.color.textColorAccent));
            // Integer division drops the fraction, so 59999 ms left shows as 59s and 999 ms shows
            // as 0s.
            get_code.setText((millisUntilFinished / 1000) + "s后重试");
        }

        @Override
        public void onFinish() {
            get_code.setTextColor(getResources().getColor(R.color.textColorAccent));
            get_code.setText("重新获取");
            get_code.setClickable(true);
        }
    }

    /**
     * Sends phone, code and password along with the stored user_id. On a 200 reply, the reply's
     * data field replaces user_id in SPUtils, so later requests carry the value the server
     * returned, and the screen finishes. The msg toast and the dismiss still run because finish()
     * does not end this callback.
     */
    private void confirmModify() {
        final Dialog dialog = ProgressDialog.createLoadingDialog(this, "");
        dialog.show();
        HttpRequest.getHttpInstance()
                .changePass(
                        modify_phone.getText().toString(),
                        modify_code.getText().toString(),
                        modify_password.getText().toString(),
                        (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the raw exception message is both logged and shown to the user. The
                        // code request shows a fixed text instead.
                        LogUtils.E("doModify", e.getMessage());
                        ToastUtils.show(ModifyCodeActivity.this, e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        JSONObject object;
                        try {
                            object = new JSONObject(value.string());
                            LogUtils.E("doModify", object.toString());
                            if (LoginOutUtils.getInstense().loginFaild(object.toString())) {
                                dialog.dismiss();
                                LoginOutUtils.getInstense().logout(ModifyCodeActivity.this);
                                return;
                            }
                            if (object.optInt("code") == 200) {
                                // optString returns a String even when data is missing, and
                                // whatever it returns is stored as the new user_id.
                                SPUtils.put(ModifyCodeActivity.this, "user_id", object.optString("data"));
                                ModifyCodeActivity.this.finish();
                            }
                            ToastUtils.show(ModifyCodeActivity.this, object.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });

    }

    /**
     * Stops at the first failing check and shows its toast. The order is: empty phone, phone
     * rejected by Utils.isPhoneNumber, empty code, empty password, then the password pattern.
     * Nothing is trimmed, so spaces count toward the password's length.
     */
    private boolean identityModify(String mobile, String code, String pwd) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, "手机号不能为空");
            return false;
        } else if (!Utils.isPhoneNumber(mobile)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "验证码不能为空");
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, "密码不能为空");
            return false;
        } else if (!validatePassword(pwd)) {
            ToastUtils.show(this, "密码必须是8-16位的数字、字符组合(不能是纯数字)");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the phone field itself rather than taking a parameter. It applies the same two phone
     * checks that open identityModify.
     */
    private boolean identityInputPhone() {
        if (TextUtils.isEmpty(modify_phone.getText())) {
            ToastUtils.show(this, "请输入手机号");
            return false;
        } else if (!Utils.isPhoneNumber(modify_phone.getText().toString())) {
            ToastUtils.show(this, "请输入正确的手机号");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 发送短信验证码
     */
    private void doGetVerCode(String phone) {
        final Dialog dialog = ProgressDialog.createLoadingDialog(this, "");
        dialog.show();
        HttpRequest.getHttpInstance().doGetVerCode(phone, "2", (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetVerCode", e.getMessage());
                        // Network failures show a fixed message. The exception text goes only to
                        // the log.
                        ToastUtils.show(ModifyCodeActivity.this, "网络连接失败");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        JSONObject object;
                        try {
                            object = new JSONObject(value.string());
                            LogUtils.E("doGetVerCode", object.toString());
                            if (LoginOutUtils.getInstense().loginFaild(object.toString())) {
                                dialog.dismiss();
                                LoginOutUtils.getInstense().logout(ModifyCodeActivity.this);
                                return;
                            }
                            if (object.optInt("code") == 200) {
                                startClock();
                            }
                            ToastUtils.show(ModifyCodeActivity.this, object.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Accepts 8 to 16 characters of any kind. The first lookahead rejects strings with no letter,
     * and the second rejects strings with no digit. For example, "abc12345" passes, "12345678"
     * fails for lack of a letter, "abcdefgh" fails for lack of a digit, and "ab1" fails the
     * length.
     */
    private static boolean validatePassword(String password) {
        return Pattern.compile("^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$").matcher(password).matches();
    }

    /**
     * 60000 ms in 1000 ms steps counts down from about 60 seconds to 0, ticking once per second.
     */
    private void startClock() {
        countDownTimer = new MyCounterDownTimer(60000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown updates get_code, so it ends with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
