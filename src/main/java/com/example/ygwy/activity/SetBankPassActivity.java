/*
 * Screen for setting the six-character cash-withdrawal password. The finish button validates the
 * two input fields and, if they pass, sends a request that stores the password for the current
 * user. The request runs on an RxJava io thread and its result is handled on the main thread,
 * where the loading dialog shown before the call is dismissed. On a success code a local flag
 * marks the password as set and the user is sent to MainActivity.
 */
package com.example.ygwy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ygwy.R;
import com.example.ygwy.dialog.ProgressDialog;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetBankPassActivity extends BaseActivity {

    @BindView(R.id.et_pass)
    EditText mEtPass;
    @BindView(R.id.et_confirm_pass)
    EditText mEtConfirm;
    /**
     * Trimmed contents of the two inputs, read again on every finish tap.
     */
    private String pass;
    private String confirmPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_apply_password);
        // Binding must come after setContentView so mEtPass and mEtConfirm can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("设置提现密码");
    }

    @OnClick({R.id.btn_finish})
    public void clickBtn(View view){
        switch (view.getId()){
            case R.id.btn_finish:
                checkAndSubmit();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: empty password, length
     * not exactly 6 (so "12345" and "1234567" are both rejected), then empty confirmation.
     */
    private void checkAndSubmit() {
        pass = mEtPass.getText().toString().trim();
        confirmPass = mEtConfirm.getText().toString().trim();

        if (pass.equals("")){
            ToastUtils.show(this,"请输入提现密码");
            return;
        }
        if (pass.length() != 6){
            ToastUtils.show(this,"密码必须是6位数字");
            return;
        }
        if (confirmPass.equals("")){
            ToastUtils.show(this,"请再次确认密码");
            return;
        }
        setBankPass(pass,confirmPass);
    }

    /**
     * 设置提现密码
     */
    private void setBankPass(String pass,String confirmPass) {
        // Shown before the request and closed in onError or onNext while the call is pending.
        final Dialog dialog = ProgressDialog.createLoadingDialog(SetBankPassActivity.this, "");
        dialog.show();
        // The stored user_id, which defaults to an empty string when none is saved, is sent along
        // with both password values.
        HttpRequest.getHttpInstance()
                .setCashPassword((String) SPUtils.get(this,"user_id",""),pass,confirmPass,(String) SPUtils.get(this,"user_id",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(SetBankPassActivity.this,e.getMessage());
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("SetBankPass",jsonObject.toString());

                            // A response that LoginOutUtils reports as a failed login sends the
                            // user to logout and skips the rest of the handling.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())){
                                LoginOutUtils.getInstense().logout(SetBankPassActivity.this);
                                return;
                            }
                            // On code 200 the is_password flag is saved as "1" and MainActivity is
                            // opened. There is no return, so the server's msg toast and the dialog
                            // dismissal below run for both success and failure.
                            if (jsonObject.optInt("code") == 200){
                                SPUtils.put(SetBankPassActivity.this,"is_password","1");
                                startActivity(new Intent(SetBankPassActivity.this,MainActivity.class));
                                finish();
                            }
                            ToastUtils.show(SetBankPassActivity.this,jsonObject.optString("msg"));
                            if (dialog != null && dialog.isShowing()){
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
}
