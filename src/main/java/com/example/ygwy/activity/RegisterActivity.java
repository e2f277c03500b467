/*
 * Runs the registration screen: the user enters a phone number, requests a verification code,
 * types the code and a password, picks a member type from a dropdown list and then confirms an
 * agreement dialog to submit. onCreate fetches the member types and the agreement text and stores
 * them in fields. The type popup and the agreement dialog read those fields later, so both depend
 * on those requests having answered. Every request runs on an I/O thread and delivers its result
 * on the main thread, where the JSON is checked with loginFaild before use. A successful code
 * request starts a 60-second countdown on get_code; a successful registration stores the returned
 * data under user_id and finishes the activity.
 */
package com.example.ygwy.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.ygwy.R;
import com.example.ygwy.adapter.VipTypeAdapter;
import com.example.ygwy.bean.AgreementBean;
import com.example.ygwy.bean.VipTypeBean;
import com.example.ygwy.dialog.ProgressDialog;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.StatusBarUtils;
import com.example.ygwy.util.ToastUtils;
import com.example.ygwy.util.Utils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.register_close)
    ImageView register_close;//关闭
    @BindView(R.id.register_phone)
    EditText register_phone;//手机号
    @BindView(R.id.register_code)
    EditText register_code;//验证码
    @BindView(R.id.register_password)
    EditText register_password;//密码--眼睛
    @BindView(R.id.get_code)
    TextView get_code;//获取验证码
    @BindView(R.id.password_hide)
    LinearLayout password_hide;
    @BindView(R.id.password_show)
    LinearLayout password_show;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.et_type)
    EditText mEtType;
    @BindView(R.id.btn_finish)
    Button btn_finish;//注册
    /**
     * Holds 0 or 1: whether clickBtn last opened the type popup. clickBtn pairs it with
     * mPopupView.isShowing(), because closes made elsewhere don't reset it.
     */
    private int isShow = 0;//显示标记
    private VipTypeBean mVipTypeBean;
    /**
     * Null until getVipType succeeds. The popup adapter and its item click handler both index this
     * list, so a position maps to the same entry in each.
     */
    private List<VipTypeBean.DataBean> mDataBeans;
    /**
     * Replaced by a new PopupWindow each time the type list opens.
     */
    private PopupWindow mPopupView;
    private VipTypeAdapter mVipTypeAdapter;
    /**
     * Stays 0 until an item is picked in the type popup, and doRegister sends it as it stands.
     */
    private int mTypeId;//会员类型
    private AgreementBean mAgreementBean;//用户协议
    /**
     * Null until getAgreementData succeeds; showAgreementDialog refuses to open while it is null.
     */
    private AgreementBean.DataBean mAgreementData;
    /**
     * Kept so onDestroy can cancel the running countdown.
     */
    private MyCounterDownTimer countDownTimer;//验证码倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the bound ids exist in the inflated layout; every field
        // use below depends on this injection.
        ButterKnife.bind(this);

        StatusBarUtils.setTransparent(this);
        // Setting the password variation starts the field masked; the two eye views then switch
        // the transformation method back and forth.
        register_password.setInputType(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码输入类型
        // Both requests start here without waiting for each other. Their results fill mDataBeans
        // and mAgreementData for the popup and the dialog.
        getVipType();
        getAgreementData();
    }

    @OnClick({R.id.register_close,
            R.id.get_code,
            R.id.password_hide,
            R.id.password_show,
            R.id.et_type,
            R.id.btn_finish
    })
    public void clickBtn(View view) {
        // All six bound views route here, and the clicked view's id picks the case.
        switch (view.getId()) {
            case R.id.register_close:
                //关闭
                finish();
                break;
            case R.id.get_code:
                //获取验证码
                if (identityInputPhone()) {
                    doGetVerCode(register_phone.getText().toString());
                }
                break;
            case R.id.password_hide:
                //eye
                password_hide.setVisibility(View.GONE);
                password_show.setVisibility(View.VISIBLE);
                // Shows the password as plain text and swaps which eye view is visible.
                register_password.setTransformationMethod(
                        HideReturnsTransformationMethod.getInstance()); // 设置EditText的显示方式为可见的
                // After the transformation changes, the cursor is put after the last character so
                // typing continues at the end.
                CharSequence text = register_password.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.password_show:
                //eye_show
                password_hide.setVisibility(View.VISIBLE);
                password_show.setVisibility(View.GONE);
                // Masks the password again, the reverse of the case above, with the same cursor
                // handling.
                register_password.setTransformationMethod(PasswordTransformationMethod.getInstance());// 设置EditText的显示方式为隐藏的
                CharSequence text_ = register_password.getText();
                if (text_ instanceof Spannable) {
                    Spannable spanText = (Spannable) text_;

                    Selection.setSelection(spanText, text_.length());
                }
                break;
            case R.id.et_type:
                // An outside touch or an item pick also closes the popup, so its own state is
                // checked too. The popup is focusable, so a tap on this field while it shows only
                // closes it.
                if (isShow == 0 || !mPopupView.isShowing()) {
                    showTypePopView();
                    isShow = 1;
                } else {
                    mPopupView.dismiss();
                    isShow = 0;
                }

                break;
            case R.id.btn_finish:
                //注册
                if (identityRegister(register_phone.getText().toString(),
                        register_code.getText().toString(), register_password.getText().toString())) {//注册正则验证

                    showAgreementDialog();
                }

                break;
        }
    }

    /**
     * 显示协议提示
     */
    private void showAgreementDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tv_content = view.findViewById(R.id.tv_content);
        final CheckBox cv_agreement = view.findViewById(R.id.cv_agreement);
        // Uses mAgreementData from getAgreementData. Until that request has answered with the agreement
        // (it failed, or is still on its way), the agreement is asked for again and no dialog opens.
        if (mAgreementData == null) {
            ToastUtils.show(this, "网络连接失败");
            getAgreementData();
            return;
        }
        tv_title.setText(mAgreementData.getNews_title());
        // Html.fromHtml turns the agreement's markup content into styled text for the TextView.
        tv_content.setText(Html.fromHtml(mAgreementData.getMats_content()));
        // Unchecked on every open, so consent must be given again each time the dialog is shown.
        cv_agreement.setChecked(false);

        // Not cancelable, so back or outside touches don't close it; only tv_cancel, or tv_sure
        // with the box checked, dismisses it.
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.transparent)
                .setCancelable(false)
                .setMargin(100, 0, 100, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View adapterView) {
                        switch (adapterView.getId()) {
                            case R.id.tv_sure:
                                // With the box unchecked, tv_sure only shows a toast and the
                                // dialog stays open.
                                if (!cv_agreement.isChecked()) {
                                    ToastUtils.show(RegisterActivity.this, "请勾选用户协议");
                                } else {
                                    doRegister();
                                    dialog.dismiss();
                                }

                                break;
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示会员类型弹窗
     */
    private void showTypePopView() {
        final View view = LayoutInflater.from(this).inflate(R.layout.pop_type, null);
        initTypePopView(view);
        // The fourth argument makes the popup focusable; it spans the full width and wraps its
        // content height.
        mPopupView = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置点击popupWindow外屏幕其它地方消失
        mPopupView.setOutsideTouchable(true);
        mPopupView.setBackgroundDrawable(new ColorDrawable());
        // Anchored directly below the type row with no offset.
        mPopupView.showAsDropDown(mLlType, 0, 0);
    }

    /**
     * 初始化会员类型PopWindow
     */
    private void initTypePopView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rcv_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(RegisterActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Built on mDataBeans as it stands at this moment, so the list shows whatever the last
        // getVipType stored.
        mVipTypeAdapter = new VipTypeAdapter(RegisterActivity.this, R.layout.item_type_pop, mDataBeans);
        mVipTypeAdapter.setUpFetchEnable(true);
        recyclerView.setAdapter(mVipTypeAdapter);
        //RecyclerView条目点击监听
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked name goes into mEtType and its id into mTypeId. The popup is then
                // dismissed without touching isShow, which is why clickBtn also checks
                // isShowing().
                mEtType.setText(mDataBeans.get(position).getPlug_linktype_name());
                mTypeId = mDataBeans.get(position).getPlug_linktype_id();
                mPopupView.dismiss();
            }
        });
    }

    /**
     * 获取会员类型
     */
    private void getVipType() {
        // The stored user_id, or "" when none is saved, is sent with this and every other request
        // in this class.
        HttpRequest.getHttpInstance().getVipType((String) SPUtils.get(RegisterActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged: no toast, and mDataBeans keeps its earlier
                        // value.
                        LogUtils.E("getVipType", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // The body is read once as a string. A non-JSON body throws
                            // JSONException, which is only printed below and leaves mDataBeans
                            // unchanged.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getVipType", jsonObject.toString());
                            // When loginFaild matches, the user is logged out and no type list is
                            // stored.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(RegisterActivity.this);
                                return;
                            }
                            // The JSONObject's text is parsed again by Gson into the typed bean;
                            // mDataBeans then takes its data list.
                            mVipTypeBean = GsonUtils.parseJsonWithGson(jsonObject.toString(),
                                    VipTypeBean.class);
                            mDataBeans = mVipTypeBean.getData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException io) {
                            io.printStackTrace();

                        }
                    }
                });
    }

    /**
     * 获取协议内容
     */
    private void getAgreementData() {
        HttpRequest.getHttpInstance().getAgreementData(1,(String) SPUtils.get(RegisterActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged here; showAgreementDialog reacts to the missing data by
                        // asking again.
                        LogUtils.E("getAgreementData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getAgreementData", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(RegisterActivity.this);
                                return;
                            }
                            mAgreementBean = GsonUtils.parseJsonWithGson(jsonObject.toString(),
                                    AgreementBean.class);
                            // Filled asynchronously. The agreement dialog reads mAgreementData, so it
                            // depends on this response having arrived first.
                            mAgreementData = mAgreementBean.getData();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException io) {
                            io.printStackTrace();

                        }
                    }
                });
    }

    /**
     * 注册接口
     */
    private void doRegister() {
        //加载动画
        final Dialog dialog = ProgressDialog.createLoadingDialog(RegisterActivity.this, "");
        // Shown before the request. It is dismissed on the loginFaild path, at the end of a normal
        // response and in onError.
        dialog.show();

        // The phone, code and password are read from the fields when the dialog is confirmed and
        // sent with mTypeId, which is 0 if no type was picked.
        HttpRequest.getHttpInstance().doRegister(register_phone.getText().toString(),
                register_code.getText().toString(), register_password.getText().toString(),mTypeId,
                (String) SPUtils.get(RegisterActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doRegister", e.getMessage());
                        ToastUtils.show(RegisterActivity.this, e.getMessage());

                        if (dialog != null) {

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doRegister", jsonObject.toString());
                            // A response judged a login failure closes the loading dialog, triggers
                            // logout and skips all further handling.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                dialog.dismiss();
                                LoginOutUtils.getInstense().logout(RegisterActivity.this);
                                return;
                            }
                            // With code 200, the returned data is saved as the new user_id and the
                            // activity finishes. The msg toast below is shown whatever the code.
                            if (jsonObject.optInt("code") == 200) {
                                SPUtils.put(RegisterActivity.this,"user_id",jsonObject.optString("data"));
                                finish();
                            }
                            ToastUtils.show(RegisterActivity.this, jsonObject.optString("msg"));

                            // The loading dialog is dismissed here after a parsed, non-logout
                            // response, and in onError, which an unreadable response also goes to.
                            if (dialog != null) {

                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures are handed to this subscriber's own onError, so the
                            // error toast and the dialog dismissal run there.
                            onError(e);
                        } catch (IOException io) {
                            io.printStackTrace();
                            onError(io);
                        }
                    }
                });
    }

    /**
     * 正则验证
     */
    private boolean identityRegister(String phone, String code, String pwd) {
        // Checks run in this order and stop at the first failure, so only one toast appears. For
        // example, an empty phone never reaches the password checks.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "手机号不能为空");
            return false;
        }
        if (!Utils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "验证码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(this, "密码不能为空");
            return false;
        }
        //验证输入密码正确
        if (!validatePassword(pwd)) {
            ToastUtils.show(this, "密码必须是8-16位的数字、字符组合(不能是纯数字)");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码正则验证
     */
    private boolean identityInputPhone() {
        // getText() is passed straight in, since TextUtils.isEmpty accepts any CharSequence.
        if (TextUtils.isEmpty(register_phone.getText())) {
            ToastUtils.show(this, "请输入手机号");
            return false;
        }
        if (!Utils.isPhoneNumber(register_phone.getText().toString())) {
            ToastUtils.show(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    private void doGetVerCode(String phone) {
        //加载动画
        final Dialog dialog = ProgressDialog.createLoadingDialog(RegisterActivity.this, "");
        dialog.show();

        HttpRequest.getHttpInstance().doGetVerCode(phone, "1", (String) SPUtils.get(RegisterActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doGetVerCode", e.getMessage());
                        // Shows a fixed network message, unlike doRegister, which shows the
                        // exception text.
                        ToastUtils.show(RegisterActivity.this, "网络连接失败");

                        if (dialog != null) {

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doGetVerCode", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                dialog.dismiss();
                                LoginOutUtils.getInstense().logout(RegisterActivity.this);
                                return;
                            }
                            // The countdown starts only on code 200. With any other code get_code
                            // stays clickable, and the msg toast explains why.
                            if (jsonObject.optInt("code") == 200) {
                                startClock();
                            }
                            ToastUtils.show(RegisterActivity.this, jsonObject.optString("msg"));

                            if (dialog != null) {

                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException io) {
                            io.printStackTrace();
                            onError(io);
                        }
                    }
                });
    }


    /**
     * 验证密码正则表达式
     */
    private static boolean validatePassword(String password) {
        // Both lookaheads run from the start. The first rejects input with no ASCII letter, the
        // second rejects input with no digit, and .{8,16} then requires 8 to 16 characters of any
        // kind. For example, "abcd1234" passes; "12345678" and "abcdefgh" fail a lookahead, and
        // "abc123" is too short.
        return Pattern.compile("^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$").matcher(password).matches();
    }

    //计时器
    private class MyCounterDownTimer extends CountDownTimer {

        /**
         * param1 毫秒为单位 即总共的时间 param2 毫秒为单位 隔多少时间触发一次 剩余时间的提示（onTicks）
         */
        public MyCounterDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 在计时的过程中执行
         */
        @Override
        public void onTick(long millisUntilFinished) {

           // get_code stays unclickable on every tick, so no new code request can be made during
           // the countdown.
           get_code.setClickable(false);
            get_code.setTextColor(RegisterActivity.this.getResources().getColor(R.color.textColorAccent));
            // Integer division drops the fraction: 42,700 ms left shows "42s后重试".
            get_code.setText(millisUntilFinished / 1000 + "s后重试");

        }

        /**
         * 计时结束的时候执行
         */
        @Override
        public void onFinish() {

            // Restores the label and clickability so a new code can be requested.
            get_code.setTextColor(RegisterActivity.this.getResources().getColor(R.color.textColorAccent));
            get_code.setText("重新获取");
            get_code.setClickable(true);
        }
    }

    private void startClock() {

        // 60,000 ms in total, with a tick every 1,000 ms. Each successful code request creates a
        // new timer and stores it in this field.
        countDownTimer = new MyCounterDownTimer(60 * 1000, 1000);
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
