/*
 * Lets the user change the withdrawal password. Tapping the finish button reads the three text
 * fields and checks them in order, and only when every check passes does it send them to the
 * server through HttpRequest. The request runs on the io scheduler and its reply is handled on the
 * main thread. There, a reply that LoginOutUtils sees as a failed login triggers logout, a code of
 * 200 stores the is_password flag and closes the screen, and any other reply only shows its msg. A
 * loading dialog covers the screen from the send until a reply or error is handled.
 */
package com.example.ygwy.activity;

import android.app.Dialog;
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

public class ModifyBankPassActivity extends BaseActivity {

    @BindView(R.id.et_new_pass)
    EditText mEtNew;
    @BindView(R.id.et_old_pass)
    EditText mEtOld;
    @BindView(R.id.et_confirm_pass)
    EditText mEtConfirm;

    /**
     * Hold the trimmed texts from the most recent tap. Each tap overwrites them before validation,
     * so earlier values never leak into a new request.
     */
    private String oldPass,newPass,confirmPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_apply_pass);
        // Must follow setContentView, because binding looks up the EditTexts and the finish button
        // in the inflated layout. The title views set next are inherited from BaseActivity.
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("修改提现密码");
    }

    @OnClick({R.id.btn_finish})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                checkAndSubmit();
                break;
        }
    }

    /**
     * Stops at the first failing check and shows one toast. The order is: old password empty, new
     * password empty, new password length other than 6, confirmation empty. Trimming happens
     * first, so input made only of spaces counts as empty. For example, old "123456" with new
     * "12345" stops at the length check, and nothing is sent.
     */
    private void checkAndSubmit() {
        oldPass = mEtOld.getText().toString().trim();
        newPass = mEtNew.getText().toString().trim();
        confirmPass = mEtConfirm.getText().toString().trim();
        if (oldPass.equals("")){
            ToastUtils.show(this,"请输入提现旧密码");
        }else if (newPass.equals("")){
            ToastUtils.show(this,"请输入提现新密码");
        }else if (newPass.length()!=6){
            ToastUtils.show(this,"密码必须是6位数字");
        }else if (confirmPass.equals("")){
            ToastUtils.show(this,"请再次确认新密码");
        }else {
            modifyBankPass(oldPass,newPass,confirmPass);
        }
    }

    /**
     * 修改提现密码
     *
     */
    private void modifyBankPass(String oldPas, String newPas, String conPas) {
        // Shown before the request starts. It is dismissed in onError, or after a parsed reply has
        // shown its msg.
        final Dialog dialog = ProgressDialog.createLoadingDialog(ModifyBankPassActivity.this, "");
        dialog.show();
        // user_id is read from SPUtils with an empty-string default, so an absent id is still sent
        // as a String and never as null.
        HttpRequest.getHttpInstance()
                .modifyCashPassword(
                        (String) SPUtils.get(ModifyBankPassActivity.this,"user_id", ""),
                        oldPas,
                        newPas,
                        conPas,
                        (String) SPUtils.get(ModifyBankPassActivity.this,"user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(ModifyBankPassActivity.this, e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    @Override
                    public void onNext(ResponseBody value) {
                        JSONObject object;
                        try {
                            // string() reads the whole body once. The single parsed object serves
                            // the login-failure test, the code check and the msg toast.
                            object = new JSONObject(value.string());
                            LogUtils.E("ModifyBankPass", object.toString());
                            // A login-failure reply logs the user out and returns early, skipping
                            // the code check, the toast and the dismiss below.
                            if (LoginOutUtils.getInstense().loginFaild(object.toString())){
                                LoginOutUtils.getInstense().logout(ModifyBankPassActivity.this);
                                return;
                            }
                            // optInt gives 0 when code is missing or not numeric, so such replies
                            // only show msg. On 200, finish() only asks the activity to close, so
                            // the toast and the dismiss below still run in this callback.
                            if (object.optInt("code")==200){
                                SPUtils.put(ModifyBankPassActivity.this,"is_password","1");
                                ModifyBankPassActivity.this.finish();
                            }
                            ToastUtils.show(ModifyBankPassActivity.this, object.optString("msg"));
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

}
