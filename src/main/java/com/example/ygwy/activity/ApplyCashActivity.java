/*
 * Lets the user withdraw wallet money to a bound bank card. On creation it reads a stored password
 * flag and fetches the card and balance, which fill the card name, the last four digits and the
 * balance label; the parsed response is kept in bankBean, which both click paths read, so until
 * that fetch has succeeded a tap asks for it again. Either a typed amount or the whole balance
 * leads to a bottom password dialog. A completed password posts amount, card number and
 * password; code 200 closes the screen, and the server's message is shown either way.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ygwy.R;
import com.example.ygwy.adapter.PopCardAdapter;
import com.example.ygwy.bean.BankBean;
import com.example.ygwy.bean.WalletBean;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.ToastUtils;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请提现
 */
public class ApplyCashActivity extends BaseActivity {

    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.bankNum)
    TextView bankNum;
    @BindView(R.id.editCash)
    EditText editCash;
    @BindView(R.id.walletPrice)
    TextView walletPrice;

    private List<WalletBean.DataBean.ListsBean> listsBeanList;
    private TranslateAnimation animation;
    private PopCardAdapter popCardAdapter;

    private Context mContext;
    private PopupWindow popCard;
    /**
     * Stored flag string: "1" and "0" pick the modify or set path for the dialog's forget link;
     * any other value, including the empty default, leaves the forget text unset, and tapping it
     * only closes the dialog.
     */
    private String isPassword;

    /**
     * number, price and password are filled in steps by the click handler and the dialog callback,
     * then read together by applyCash, so they hold whatever the latest attempt set.
     */
    private String number;
    private String price;
    private String password;

    /**
     * Null until getBankInfo's first successful response; clickBtn asks again while it is.
     */
    private BankBean bankBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cash);
        ButterKnife.bind(this);

        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("申请提现");
        mContext = this;

        // Read only here, so the dialog reflects the flag as it was when this screen was created.
        isPassword = (String) SPUtils.get(mContext, "is_password", "");

        getBankInfo();
    }

    @OnClick({R.id.btn_apply_crash, R.id.tv_all})
    public void clickBtn(View view) {
        // Both paths read the card and balance, so without them the fetch is made again.
        if (bankBean == null) {
            ToastUtils.show(mContext, "网络连接失败");
            getBankInfo();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_apply_crash:
                // isEmpty rejects only an empty field; text such as "." passes and is turned
                // down in checkPrice.
                if (!TextUtils.isEmpty(editCash.getText())) {
                    number = bankBean.getData().getBank_num();
                    price = editCash.getText().toString();
                    checkPrice();
                } else {
                    ToastUtils.show(mContext, "请输入提现金额");
                }
                break;
            // Withdraw-all skips the balance check: the balance string itself is shown in the
            // field and sent as the amount.
            case R.id.tv_all:
                number = bankBean.getData().getBank_num();
                editCash.setText(bankBean.getData().getYprice());
                price = bankBean.getData().getYprice();
                showPasswordDialog();
                break;
        }
    }

    /**
     * 判断金额
     */
    private void checkPrice() {
        // Compared as doubles: typing 150.5 against a balance of "100" gives 150.5 > 100.0 and a
        // toast, while 100 against 100 is not greater, so the dialog opens. Text that is not a
        // number, such as ".", is turned down with a toast.
        Double amount;
        try {
            amount = Double.valueOf(price);
        } catch (NumberFormatException e) {
            ToastUtils.show(mContext, "请输入正确的提现金额");
            return;
        }
        Double balance = Double.valueOf(bankBean.getData().getYprice());
        if (amount > balance) {
            Toast.makeText(mContext, "体现金额不能大于钱包余额", Toast.LENGTH_SHORT).show();
        } else {
            showPasswordDialog();
        }
    }

    /**
     * 弹出提现密码输入框
     */
    private void showPasswordDialog() {
        //构建支付dialog
        final PayPassDialog dialog = new PayPassDialog(this, R.style.dialog_pay_theme);
        //配置dialog基础参数
        dialog.setAlertDialog(false)           //是否为AlertDialog样式，指从底部弹起还是屏幕中间alert样式
                .setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f)
                .setOutColse(false) //是否点击外部收起弹窗，true为可以，false为不可以
                .setGravity(R.style.dialogOpenAnimation, Gravity.BOTTOM);   //设置动画及显示位置
        final PayPassView payViewPass = dialog.getPayViewPass();

        payViewPass.setHintText("请输入提现密码");
        // The forget text set here and the screen opened in onPayForget follow the same flag
        // values, so the two checks must change together.
        if (isPassword.equals("1")) {
            payViewPass.setForgetText("修改提现密码");
        } else if (isPassword.equals("0")) {
            payViewPass.setForgetText("设置提现密码");
        }
        payViewPass.setForgetColor(getResources().getColor(R.color.colorAccent));
        payViewPass.setForgetSize(14);

        payViewPass.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // Kept in the field because applyCash reads it rather than taking a parameter; the
                // request starts before the dialog closes, and its result arrives later on the
                // main thread.
                password = passContent;
                LogUtils.e("xwz", "提现密码输入完成");
                applyCash();
                dialog.dismiss();
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                if (isPassword.equals("1")) {
                    startActivity(new Intent(ApplyCashActivity.this, ModifyBankPassActivity.class));
                } else if (isPassword.equals("0")) {
                    startActivity(new Intent(ApplyCashActivity.this, SetBankPassActivity.class));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取绑定的银行卡
     */
    private void getBankInfo() {
        // Both values come from SharedPreferences with an empty-string default, so a missing login
        // sends empty strings.
        String user_id = (String) SPUtils.get(mContext, "user_id", "");
        String uid = (String) SPUtils.get(this, "user_id", "");
        // Work runs on the IO scheduler and callbacks on the main thread, so onNext may update
        // views directly.
        HttpRequest.getHttpInstance().doGetBankData(user_id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; bankBean stays null, the labels keep their
                        // layout text and the next tap asks again.
                        LogUtils.E("getBankInfo", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getBankInfo", jsonObject.toString());
                            // A response that LoginOutUtils judges a failed login logs the user
                            // out and stops before parsing.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(ApplyCashActivity.this);
                                return;
                            }
                            // Gson parses the serialized JSON into BankBean; a JSON or read error
                            // is only printed and leaves bankBean unchanged.
                            bankBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), BankBean.class);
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
     * 提现
     */
    private void applyCash() {
        String user_id = (String) SPUtils.get(mContext, "user_id", "");
        String uid = (String) SPUtils.get(this, "user_id", "");
        HttpRequest.getHttpInstance().doApplyCash(user_id, price, number, password, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("applyCash", "onError = " + e.getMessage());
                        ToastUtils.show(ApplyCashActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(ApplyCashActivity.this);
                                return;
                            }
                            // Only code 200 closes the screen, yet the msg toast below still runs
                            // after finish(), so the server message shows on success and failure
                            // alike; a missing msg gives an empty toast.
                            if (jsonObject.optInt("code") == 200) {
                                LogUtils.E("applyCash", jsonObject.toString());
                                finish();
                            }
                            ToastUtils.show(ApplyCashActivity.this, jsonObject.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 绑定布局参数
     */
    private void initData() {
        bankName.setText(bankBean.getData().getBank_name());

        number = bankBean.getData().getBank_num();
        // Shows only the last four digits: "6222021234567890" becomes "(7890)". The number needs
        // at least four characters, or substring throws.
        bankNum.setText("(" + number.substring(number.length() - 4) + ")");
        walletPrice.setText(bankBean.getData().getYprice() + ",");
    }

    /**
     * Sets the window alpha to 0.3, making the whole activity window partly transparent; lightOn
     * puts it back to 1.0.
     */
    private void lightOff() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
    }

    private void lightOn() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }
}
