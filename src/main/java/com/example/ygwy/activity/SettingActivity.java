/*
 * Settings screen showing the user's avatar, nickname, account number and identity-upload state,
 * with entries for avatar preview, identity verification, the agreement page and logout. Each time
 * the activity starts, values cached in SPUtils are shown first, then a network request replaces
 * them with the server's personal data parsed into PersonalBean. A new avatar from the preview
 * screen is shown at once and passed on to this activity's own caller through setResult. Logout
 * clears all preferences, announces the exit by EventBus and by broadcast, and opens
 * LoginActivity.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ygwy.R;
import com.example.ygwy.bean.PersonalBean;
import com.example.ygwy.dialog.CommonDialog;
import com.example.ygwy.event.EventExit;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GlideImageLoader;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.view.CircleImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    //跳转到头像图片预览界面
    private static final int REQUEST_HEAD_IMAGE = 1;
    //跳转到修改昵称页面
    private static final int REQUEST_NICK_NAME = 2;
    /**
     * Set in onCreate and used by the Glide calls that run after the request returns.
     */
    public Context mContext;
    @BindView(R.id.userIcon)
    CircleImageView userIcon;
    @BindView(R.id.setting_nickname)
    TextView nickName;
    @BindView(R.id.setting_number)
    TextView number;
    @BindView(R.id.add_card)
    TextView add_card;
    @BindView(R.id.rel_xieyi)
    RelativeLayout rel_xieyi;
    /**
     * Read from preferences in initView; mImageUrl also changes when a new avatar comes back from
     * the preview screen, and it is the starting image passed to that screen.
     */
    private String mUserId;
    private String mImageUrl;
    private String mNickName;
    private String mPhone;
    private PersonalBean personalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mContext = this;
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("设置");
        nickName.setOnClickListener(v -> startActivityForResult(new Intent(this, EditTextActivity.class), REQUEST_NICK_NAME));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running this in onStart rather than onCreate refreshes the screen each time it becomes
        // visible again, so the identity-upload state is current after returning from
        // verification.
        initView();
        getPersonalData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The request started in onStart ends here already; the next onStart asks again.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @OnClick({R.id.iconLayout, R.id.exitAccount, R.id.rel_identity,R.id.rel_xieyi})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.iconLayout:
                // Started for a result so a changed avatar comes back through onActivityResult
                // with the head_image extra.
                startActivityForResult(new Intent(this, PhotoPreviewActivity.class)
                        .putExtra("head_image", mImageUrl), REQUEST_HEAD_IMAGE);
                break;
            case R.id.exitAccount:
                showExitDialog();
                break;
            case R.id.rel_identity:
                //实名认证
                startActivity(new Intent(SettingActivity.this,IdentityAuthenticationActivity.class));
                break;
            case R.id.rel_xieyi:
                //协议
                startActivity(new Intent(SettingActivity.this,XieYiActivity.class));
                break;

        }
    }

    /**
     * 获取个人设置的页面数据
     */
    private void getPersonalData() {
        // The saved user_id is sent as both arguments; onError only logs, so the cached values
        // from initView stay on screen.
        mSubscription = HttpRequest.getHttpInstance()
                .doGetSettingData((String) SPUtils.get(this,"user_id",""),(String) SPUtils.get(this,"user_id",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("MainFragment","onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment",jsonObject.toString());
                            // A response flagged as a failed login logs the user out and skips
                            // parsing.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())){
                                LoginOutUtils.getInstense().logout(SettingActivity.this);
                                return;
                            }
                            // The whole response is parsed with Gson, and initData reads the
                            // result from personalBean.
                            personalBean = GsonUtils.parseJsonWithGson(jsonObject.toString(),PersonalBean.class);
                            initData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Overwrites the cached avatar and number shown by initView with server values, and saves the
     * nickname under user_name.
     */
    private void initData() {
        Glide.with(mContext).load(personalBean.getData().getMember_list_headpic()).into(userIcon);
        nickName.setText(personalBean.getData().getMember_list_nickname());
        number.setText(personalBean.getData().getMember_list_username());
        SPUtils.put(mContext, "user_name", personalBean.getData().getMember_list_nickname());

        String identity_number = personalBean.getData().getIdentity_number();
        // A null or empty identity_number shows the upload prompt; any other value, for example a
        // filled-in number, shows it as uploaded.
        if (identity_number == null || identity_number.equals("")){
            add_card.setText("上传身份信息");
        }else {
            add_card.setText("已上传");
        }
    }

    /**
     * Only non-empty cached values are applied, so an empty photo or phone leaves the view as it
     * is.
     */
    protected void initView() {
        mUserId = (String) SPUtils.get(this, "user_id", "");
        mImageUrl = (String) SPUtils.get(this, "user_photo", "");
        mPhone = (String) SPUtils.get(this, "user_phone", "");

        if (!TextUtils.isEmpty(mImageUrl)) {
            GlideImageLoader.displayImage(this, mImageUrl, userIcon);
        }
        if (!TextUtils.isEmpty(mPhone)) {
            number.setText(mPhone);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_HEAD_IMAGE:
                // data is read only on RESULT_OK; an empty url keeps the old avatar and sends no
                // result.
                if (resultCode == RESULT_OK) {
                    String url = data.getStringExtra("head_image");
                    LogUtils.E("--","设置页面收到了返回的url = " + url);
                    if (!TextUtils.isEmpty(url)) {
                        //把新头像展示出来
                        GlideImageLoader.displayImage(mContext, url, userIcon);
                        mImageUrl = url;
                        // Passes the new avatar on to whoever started this activity.
                        setResult(RESULT_OK,new Intent().putExtra("head_image",url));
                    }
                }
                break;
            case REQUEST_NICK_NAME:
                // Mirrors the avatar case: the returned name is shown and passed on through
                // setResult.
                if (resultCode == RESULT_OK) {
                    String nickName = data.getStringExtra("nickName");
                    this.nickName.setText(nickName);
                    setResult(RESULT_OK,new Intent().putExtra("nickName",nickName));
                }
                break;
        }

    }

    private void showExitDialog() {
        // Confirm closes the dialog, calls doExit and logs any exception it throws; cancel just
        // dismisses the dialog.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("")
                .setImageResId(R.mipmap.app_round_icon)
                .setTitle("是否退出登录")
                .setPositive("确认")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        try {
                            doExit();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.E("---",e.getMessage());
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Preferences are cleared first so user_id and cached data are gone before LoginActivity
     * starts. The EventExit post and the action_finish_activity broadcast notify any registered
     * subscribers and receivers, and isExit set to "1" tells the login screen it was reached by
     * logging out.
     */
    private void doExit() {
        SPUtils.clear(this);
        EventBus.getDefault().post(new EventExit());
        //启动登录界面
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("isExit", "1");
        sendBroadcast(new Intent("action_finish_activity"));
        startActivity(loginIntent);
        finish();
    }
}
