/*
 * Shows the user agreement and privacy policy text. onCreate sets the title and requests the
 * agreement, passing 1 and the stored user id. On the main thread a reply reporting a failed login
 * logs the user out; otherwise it is parsed into AgreementBean and its HTML content is shown as
 * plain text. Network, read and JSON errors are only logged, which leaves the text view empty.
 */
package com.example.ygwy.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ygwy.R;
import com.example.ygwy.bean.AgreementBean;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XieYiActivity extends BaseActivity {

    @BindView(R.id.tv_xieyi_msg)
    TextView xieyiMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("用户协议及隐私政策");

        getAgreementData();
    }

    // 获取协议
    private void getAgreementData() {
        // The user id comes from SPUtils with an empty-string default, cast to String.
        HttpRequest.getHttpInstance().getAgreementData(1, (String) SPUtils.get(XieYiActivity.this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getAgreementData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getAgreementData", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(XieYiActivity.this);
                            } else {
                                AgreementBean agreementBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), AgreementBean.class);
                                // getMats_content returns HTML markup, which is converted below
                                // before display.
                                String result = agreementBean.getData().getMats_content();
                                Spanned sp;
                                // The overload with flags exists from API 24; older devices use
                                // the single-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    sp = Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY);
                                } else {
                                    sp = Html.fromHtml(result);
                                }
                                // toString drops the spans, so links and styling are lost, while
                                // line breaks and paragraphs from the markup remain as plain text.
                                xieyiMsg.setText(sp.toString());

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
