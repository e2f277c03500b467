/*
 * Login screen: reads a phone number and password, checks them locally, posts them to the server
 * with the stored user_id, and on a 200 response saves the returned account flags through SPUtils.
 * clickBtn dispatches the four bound views, and only the login button reaches getData, which runs
 * the checks and then calls doLogin. doLogin shows a loading dialog, runs the request on an IO
 * thread and handles the reply on the main thread. It then opens whichever setup step (identity,
 * bank card, bank password) is still marked "0", or goes to MainActivity or just closes, depending
 * on the isExit extra.
 */
package com.example.ygwy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ygwy.R;
import com.example.ygwy.bean.LoginBean;
import com.example.ygwy.dialog.ProgressDialog;
import com.example.ygwy.event.EventMineInformation;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.StatusBarUtils;
import com.example.ygwy.util.ToastUtils;
import com.example.ygwy.util.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * <pre>
 *
 *     desc   : 登录界面
 * </pre>
 */
public class LoginActivity extends BaseActivity {
    /**
     * Set true by each login click and cleared by whichever check in getData fails first; the
     * empty-phone and empty-password checks only toast while it is still true, so after the phone
     * checks fail the password check stays silent.
     */
    private boolean prompt = false;
    /**
     * Becomes false once any check in getData fails, and is reset to true at the start of each
     * login click so an earlier failure does not block a new attempt.
     */
    private boolean checkUpResult = true;

    @BindView(R.id.login_close)
    ImageView login_close;//关闭
    @BindView(R.id.login_phone)
    EditText login_phone;//手机号
    @BindView(R.id.login_password)
    EditText login_password;//密码
    @BindView(R.id.forget_password)
    TextView forget_password;//忘记密码
    @BindView(R.id.btn_login)
    Button btn_login;//登录
    @BindView(R.id.text_register)
    TextView text_register;//注册

    private String phone;
    private String password;
    /**
     * Defaults to "0"; only the value "1" passed in the launching Intent makes a fully set-up
     * login open MainActivity instead of just closing this screen.
     */
    private String isExit = "0";
    /**
     * Account data from the last response with code 200; its three flags decide which screen opens
     * next.
     */
    private LoginBean.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);

        // The extra is read only when present, so the "0" default survives launches that do not
        // pass it.
        if (getIntent() != null && getIntent().getStringExtra("isExit") != null) {
            isExit = getIntent().getStringExtra("isExit");
        }
    }

    /**
     * Single click handler for the four bound views, dispatched on view id; the login case resets
     * both validation flags before getData so each press is validated from scratch.
     */
    @OnClick({R.id.login_close, R.id.btn_login, R.id.forget_password, R.id.text_register})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                finish();
                break;
            case R.id.forget_password://忘记密码
                startActivity(new Intent(LoginActivity.this, ModifyCodeActivity.class));
                break;
            case R.id.btn_login://登录
                prompt = true;
                if (!checkUpResult) {
                    checkUpResult = true;
                }

                getData();

                break;
            case R.id.text_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
        }
    }

    /**
     * Trims both fields and runs three checks in order (empty phone, phone format via
     * Utils.isPhoneNumber, empty password), calling doLogin only if none set checkUpResult to
     * false; e.g. a well-formed phone with a blank password passes the first two, shows the
     * password toast and returns.
     */
    private void getData() {
        phone = login_phone.getText().toString().trim();
        password = login_password.getText().toString().trim();

        if (phone.equals("") && prompt) {
            ToastUtils.show(this, "手机号不能为空");
            checkUpResult = false;
            prompt = false;
        }
        // Unlike the other two checks this one does not test prompt, so it toasts whenever the
        // number fails the format test.
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "手机号格式不正确");
            checkUpResult = false;
            prompt = false;
        }
        if (password.equals("") && prompt) {
            ToastUtils.show(this, "密码不能为空");
            checkUpResult = false;
            prompt = false;
        }

        if (!checkUpResult) {
            return;
        }

        doLogin(phone, password);
    }

    /**
     * Sends the credentials plus the saved user_id, which is an empty string when none is stored,
     * and keeps the loading dialog open while the request runs.
     */
    private void doLogin(String phone, String password) {
        final Dialog dialog = ProgressDialog.createLoadingDialog(this, "");
        dialog.show();

        // subscribeOn moves the network call to the IO scheduler and observeOn brings the
        // callbacks back to the main thread, where the dialog, toasts and startActivity calls must
        // run.
        HttpRequest.getHttpInstance().doLogin(phone, password, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or stream failure: the exception message is logged and shown as
                        // a toast, then the dialog is closed.
                        LogUtils.E("doLogin", e.getMessage());
                        ToastUtils.show(LoginActivity.this, e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body; the parsed JSON is turned back into
                            // text with toString() for the session check and for Gson.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doLogin", jsonObject.toString());
                            // When LoginOutUtils reports the reply as a failed session, logout is
                            // handed the activity and the method returns before the code check,
                            // the msg toast and the dialog dismissal below.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(LoginActivity.this);
                                return;
                            }

                            // Only code 200 stores the session and navigates; any other code skips
                            // to the toast of the server's msg.
                            if (jsonObject.optInt("code") == 200) {
                                LoginBean loginBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), LoginBean.class);
                                mDataBean = loginBean.getData();
                                //登录成功
                                SPUtils.put(LoginActivity.this, "is_login", true);
                                // The user_id stored here is what the next doLogin call sends as
                                // its third argument.
                                SPUtils.put(LoginActivity.this, "user_id", mDataBean.getMember_list_id());
                                // The three setup flags are stored as received, and the branch
                                // below tests them in a fixed order so the first one still "0"
                                // picks the screen; e.g. zt "1" and bankcard "0" opens
                                // AddBankCardActivity whatever password holds.
                                SPUtils.put(LoginActivity.this, "is_identity", mDataBean.getZt());
                                SPUtils.put(LoginActivity.this, "is_bank", mDataBean.getBankcard());
                                SPUtils.put(LoginActivity.this, "is_password", mDataBean.getPassword());
                                //更新 我的界面
                                EventBus.getDefault().post(new EventMineInformation());
                                //zt 0：未实名认证，1已实名认证
                                //bankcard 0：未绑定银行卡，1已绑定银行卡
                                //password 0：未设置银行卡密码，1设置银行卡密码
                                if (mDataBean.getZt().equals("0")) {//未实名
                                    startActivity(new Intent(LoginActivity.this, IdentityAuthenticationActivity.class));
                                    finish();
                                } else if (mDataBean.getBankcard().equals("0")) {//实名了但是没有绑定过银行卡
                                    startActivity(new Intent(LoginActivity.this, AddBankCardActivity.class));
                                    finish();
                                } else if (mDataBean.getPassword().equals("0")) {//实名了 绑定过银行卡 但是没有设置银行卡密码
                                    startActivity(new Intent(LoginActivity.this, SetBankPassActivity.class));
                                    finish();
                                } else {//实名——已绑银行卡——已设置银行卡密码
                                    // All setup is done: isExit "1" opens MainActivity before
                                    // finishing, any other value only finishes, going back to the
                                    // previous screen in the back stack.
                                    if (isExit.equals("1")) {
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }
                            }
                            // Runs for every response that passes the session check, including
                            // success, so the server's msg is toasted even after navigation has
                            // started.
                            ToastUtils.show(LoginActivity.this, jsonObject.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            // Parse or body-read failures are only printed, with no toast.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
