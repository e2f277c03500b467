/*
 * Collects a bank card name and number for the holder name kept in preferences, shows the card
 * agreement for consent, then submits the card. Tapping finish reads the three fields and runs
 * checkInput, which must pass before the agreement dialog opens. Confirming with the box ticked
 * calls addBankCard, which sends the card with the stored user id behind a loading dialog. A reply
 * with code 200 marks the card in preferences and moves on to SetBankPassActivity. In both network
 * calls, a reply that LoginOutUtils flags logs the user out instead.
 */
package com.example.ygwy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ygwy.R;
import com.example.ygwy.bean.AgreementBean;
import com.example.ygwy.bean.BankBean;
import com.example.ygwy.dialog.ProgressDialog;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.StatusBarUtils;
import com.example.ygwy.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBankCardActivity extends AppCompatActivity {
    /**
     * Holder name, card name and card number as last read by clickBtn. The confirm handler in the
     * agreement dialog passes these fields to addBankCard.
     */
    private String cardUserName;
    private String cardName;
    private String cardNumber;
    @BindView(R.id.card_user)
    TextView card_user;
    @BindView(R.id.card_name)
    EditText card_name;
    @BindView(R.id.card_number)
    EditText card_number;
    /**
     * mAgreementBean keeps the whole parsed reply; only its data part, mBean, is read, and only by
     * showAgreementDialog.
     */
    private AgreementBean mAgreementBean;
    private AgreementBean.DataBean mBean;
    private BankBean.DataBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
        StatusBarUtils.setTextDark(this, true);
        // Holder name comes from stored preferences, defaulting to "", which checkInput() rejects.
        cardUserName = (String) SPUtils.get(this, "user_name", "");
        card_user.setText(cardUserName);
        // Fetched up front because showAgreementDialog reads mBean; if this call has not succeeded
        // yet, the dialog asks for it again instead of opening.
        getAgreementData();
    }

    /**
     * Both buttons reach this method through the generated binding; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.cancel, R.id.btn_finish})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_finish:
                // The holder name is read back from the TextView, which shows the preference value
                // set in onCreate.
                cardUserName = card_user.getText().toString().trim();
                cardName = card_name.getText().toString().trim();
                cardNumber = card_number.getText().toString().trim();
                if (checkInput()) {
                    showAgreementDialog();
                }
                break;
        }
    }

    /**
     * Needs mBean set by getAgreementData; until that request has answered with the agreement, it
     * is asked for again and no dialog opens. The checkbox starts unchecked on every show, so
     * consent is never carried over from an earlier dialog.
     */
    private void showAgreementDialog() {
        if (mBean == null) {
            ToastUtils.show(this, "网络连接失败");
            getAgreementData();
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_subscribe = view.findViewById(R.id.tv_subscribe);
        CheckBox cv_agreement = view.findViewById(R.id.cv_agreement);
        tv_title.setText(mBean.getNews_title());
        // The agreement body arrives as HTML, so it is rendered through Html.fromHtml rather than
        // shown as raw markup.
        tv_content.setText(Html.fromHtml(mBean.getMats_content()));
        tv_subscribe.setText("我已阅读并同意银行卡协议");
        cv_agreement.setChecked(false);
        DialogPlus
                .newDialog(this)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.color.transparent)
                .setCancelable(false)
                .setMargin(100, 0, 100, 0)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                if (!cv_agreement.isChecked()) {
                                    ToastUtils.show(AddBankCardActivity.this, "请勾选银行卡协议");
                                } else {
                                    // This uses the field values captured when finish was tapped,
                                    // not whatever the inputs hold now.
                                    addBankCard(cardUserName, cardName, cardNumber);
                                    // Closed right away because addBankCard shows its own loading
                                    // dialog while the request runs.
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
     * The request runs on an IO thread, and the reply is handled on the main thread, the same
     * thread on which showAgreementDialog reads mBean. Errors are only logged, so mBean stays null
     * and the next dialog attempt asks again.
     */
    private void getAgreementData() {
        String user_id = (String) SPUtils.get(this, "user_id", "");
        HttpRequest.getHttpInstance().getAgreementData(2, user_id)
                .subscribeOn(Schedulers.io())//将Observable的调用放入子线程执行
                .observeOn(AndroidSchedulers.mainThread())//将我们得到的数据处理切换回主线程
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getAgreementData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            LogUtils.E("getAgreementData", object.toString());
                            // A reply flagged by loginFaild logs the user out and leaves mBean as
                            // it was.
                            if (LoginOutUtils.getInstense().loginFaild(object.toString())) {
                                LoginOutUtils.getInstense().logout(AddBankCardActivity.this);
                                return;
                            }
                            // If reading or parsing the body throws, the exception is printed and
                            // mBean keeps its earlier value.
                            mAgreementBean = GsonUtils.parseJsonWithGson(object.toString(), AgreementBean.class);
                            mBean = mAgreementBean.getData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first empty value, so at most one toast appears.
     * For example, a holder name of "Li" with a card name of "" shows the card-name toast and
     * returns false. Input of only spaces counts as empty, because clickBtn trims it first.
     */
    private boolean checkInput() {
        if (cardUserName.equals("")) {
            ToastUtils.show(this, "持卡人姓名不能为空，请前往身份认证");
            return false;
        } else if (cardName.equals("")) {
            ToastUtils.show(this, "银行卡名称不能为空");
            return false;
        } else if (cardNumber.equals("")) {
            ToastUtils.show(this, "银行卡号不能为空");
            return false;
        }
        return true;
    }


    private void addBankCard(String username, String cardName, String cardNumber) {
        String user_id = (String) SPUtils.get(this, "user_id", "");
        // The loading dialog is shown before subscribing. It is closed on completion, on error, or
        // after a reply has been handled.
        Dialog dialog = ProgressDialog.createLoadingDialog(this, "");
        dialog.show();
        HttpRequest.getHttpInstance().doAddBankCard(username, cardName, cardNumber, user_id, user_id)
                .subscribeOn(Schedulers.io())//将Observable的调用放入子线程执行
                .observeOn(AndroidSchedulers.mainThread())//将我们得到的数据处理切换回主线程
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // The isShowing guard makes this dismiss a no-op when onNext has already
                        // closed the dialog.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is shown to the user as it is, and the loading
                        // dialog is closed.
                        ToastUtils.show(AddBankCardActivity.this, e.getMessage());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            LogUtils.E("addBankCard", object.toString());
                            // Returning here skips the dismiss below, so the loading dialog is
                            // left for onCompleted to close.
                            if (LoginOutUtils.getInstense().loginFaild(object.toString())) {
                                LoginOutUtils.getInstense().logout(AddBankCardActivity.this);
                                return;
                            }
                            // optInt gives 0 when code is absent, so a reply without a code is
                            // treated as a failure. Only 200 sets is_bank to "1", opens
                            // SetBankPassActivity and finishes this screen.
                            if (object.optInt("code") == 200) {
                                SPUtils.put(AddBankCardActivity.this, "is_bank", "1");
                                startActivity(new Intent(AddBankCardActivity.this, SetBankPassActivity.class));
                                finish();
                            }
                            // The server's msg is toasted for every code, success or not;
                            // optString gives "" if it is missing.
                            ToastUtils.show(AddBankCardActivity.this, object.optString("msg"));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
