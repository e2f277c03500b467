/*
 * Lets the user edit a nickname and send it to the server. Back closes the screen, while save
 * checks that the field is not empty, shows a progress dialog and sends the user id together with
 * the new name. The reply is handled on the main thread. A login failure logs the user out, and
 * code 200 stores the name in preferences and returns it as the nickName extra with RESULT_OK. Any
 * other parsed reply shows its msg and closes the screen.
 */
package com.example.ygwy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditTextActivity extends AppCompatActivity {

    @BindView(R.id.nick_edit)
    EditText nickEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext);
        ButterKnife.bind(this);
        // Sets a white status bar with dark text so the status icons stay readable on it.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
        StatusBarUtils.setTextDark(this, true);
    }

    /**
     * Both ids reach this method through the click listeners attached in
     * EditTextActivity_ViewBinding.
     */
    @OnClick({R.id.back, R.id.save})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // An empty name is rejected on the client with a toast, and no request is sent.
                if (!TextUtils.isEmpty(nickEdit.getText().toString())) {
                    doUploadNickName();
                } else {
                    ToastUtils.show(this, "用户昵称不能为空");
                }
                break;
        }
    }

    private void doUploadNickName() {
        // The dialog is final so the subscriber callbacks can dismiss it on every outcome.
        final Dialog dialog = ProgressDialog.createLoadingDialog(this, "");
        dialog.show();
        // The call runs on the IO scheduler, and its callbacks come back on the main thread
        // because they show toasts, touch the dialog and finish the activity.
        HttpRequest.getHttpInstance().doChangeNickName((String) SPUtils.get(this, "user_id", ""), nickEdit.getText().toString(), (String) SPUtils.get(EditTextActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure or an unreadable answer the screen stays open, so
                        // the user can press save again.
                        ToastUtils.show(EditTextActivity.this, "网络异常");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("ChangeNickNameActivity", jsonObject.toString());
                            // A login-failure response closes the dialog and logs the user out
                            // before anything else is read.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                dialog.dismiss();
                                LoginOutUtils.getInstense().logout(EditTextActivity.this);
                                return;
                            }
                            // Only code 200 saves the name locally and sets RESULT_OK. Otherwise
                            // no result is set, so the caller receives the default
                            // RESULT_CANCELED.
                            if (jsonObject.optInt("code") == 200) {
                                SPUtils.put(EditTextActivity.this, "user_nick_name", nickEdit.getText().toString());
                                setResult(RESULT_OK, new Intent().putExtra("nickName", nickEdit.getText().toString()));
                            }
                            // The server's msg is shown for success and failure alike, and the
                            // screen closes in both cases.
                            ToastUtils.show(EditTextActivity.this, jsonObject.optString("msg"));
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that cannot be read or parsed is handled like a network
                            // failure: a toast is shown, the dialog is dismissed and the screen
                            // stays open.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }
}
