/*
 * Shows four groups of help articles plus online and phone contact options, fetched once when the
 * screen is created. getServiceData requests the data for the stored user_id on the io scheduler
 * and parses it into serviceBean on the main thread. initData then copies the rw, js, tx and ts
 * lists into fields and writes up to two news titles from each list into its paired TextViews.
 * clickBtn reads those same fields, so article taps before a successful response, or after a
 * failed one, do nothing, while the online-service entry needs no data. Each article opens in
 * WebViewActivity with a link built from its single_id and a group title.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ygwy.R;
import com.example.ygwy.bean.ServiceBean;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uses the mRlBaseTitle and baseTitle views inherited from BaseActivity to show a title bar in
 * onCreate.
 */
public class ServiceCenterActivity extends BaseActivity {
    @BindView(R.id.rwFirst)
    TextView rwFirst;
    @BindView(R.id.rwSecond)
    TextView rwSecond;
    @BindView(R.id.jsFirst)
    TextView jsFirst;
    @BindView(R.id.jsSecond)
    TextView jsSecond;
    @BindView(R.id.txFirst)
    TextView txFirst;
    @BindView(R.id.txSecond)
    TextView txSecond;
    @BindView(R.id.tsFirst)
    TextView tsFirst;
    @BindView(R.id.tsSecond)
    TextView tsSecond;

    private Context mContext;
    /**
     * The whole parsed response. clickBtn reads the phone number from it, and it stays null until
     * the first successful parse.
     */
    private ServiceBean serviceBean;
    /**
     * Article lists for each group, null until initData runs. Only indexes 0 and 1 are ever shown
     * or opened.
     */
    private List<ServiceBean.DataBean.RwBean> rwBeanList;
    private List<ServiceBean.DataBean.JsBean> jsBeanList;
    private List<ServiceBean.DataBean.TxBean> txBeanList;
    private List<ServiceBean.DataBean.TsBean> tsBeanList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_center);
        // Binding comes before the title and the request, because initData writes into the bound
        // TextViews.
        ButterKnife.bind(this);
        mContext = this;
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("服务中心");
        // One request per creation; this class has no retry or refresh path.
        getServiceData();
    }


    /**
     * A group's first article opens from its first title and from its layout_* row alike.
     */
    @OnClick({R.id.rwFirst,R.id.rwSecond,R.id.jsFirst,R.id.jsSecond,R.id.txFirst,R.id.txSecond,R.id.tsFirst,R.id.tsSecond,R.id.online_service,R.id.phone_service,R.id.layout_task,R.id.layout_clear,R.id.layout_embody,R.id.layout_complaint})
    public void clickBtn(View view){
        switch (view.getId()){
            case R.id.rwFirst:
            case R.id.layout_task:
                // These size checks mirror initData: index 0 needs at least one item and index 1
                // needs at least two, so a tap on an empty title slot is ignored.
                if(rwBeanList != null && rwBeanList.size() > 0){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // The link appends the article's single_id to a fixed web address; for
                    // example, single_id 42 gives a link ending in id=42.
                    intent.putExtra("link","http://app.example/web?id=" + rwBeanList.get(0).getSingle_id());
                    intent.putExtra("title","任务问题");
                    startActivity(intent);
                }
                break;
            case R.id.rwSecond:
                // With a one-item list, 1 > 1 is false, so the second title keeps its layout text
                // and does nothing when tapped.
                if(rwBeanList != null && rwBeanList.size() > 1){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("link","http://app.example/web?id=" + rwBeanList.get(1).getSingle_id());
                    intent.putExtra("title","任务问题");
                    startActivity(intent);
                }
                break;
            case R.id.jsFirst:
            case R.id.layout_clear:
                if(jsBeanList != null && jsBeanList.size() > 0){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("link","http://app.example/web?id=" + jsBeanList.get(0).getSingle_id());
                    intent.putExtra("title","结算问题");
                    startActivity(intent);
                }
                break;
            case R.id.jsSecond:
                if(jsBeanList != null && jsBeanList.size() > 1){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("link","http://app.example/web?id=" + jsBeanList.get(1).getSingle_id());
                    intent.putExtra("title","结算问题");
                    startActivity(intent);
                }
                break;
            case R.id.txFirst:
            case R.id.layout_embody:
                if(txBeanList != null && txBeanList.size() > 0){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("link","http://app.example/web?id=" + txBeanList.get(0).getSingle_id());
                    intent.putExtra("title","提现问题");
                    startActivity(intent);
                }
                break;
            case R.id.txSecond:
                if(txBeanList != null && txBeanList.size() > 1){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("link","http://app.example/web?id=" + txBeanList.get(1).getSingle_id());
                    intent.putExtra("title","提现问题");
                    startActivity(intent);
                }
                break;
            case R.id.tsFirst:
            case R.id.layout_complaint:
                if(tsBeanList != null && tsBeanList.size() > 0){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("link","http://app.example/web?id=" + tsBeanList.get(0).getSingle_id());
                    intent.putExtra("title","我要投诉");
                    startActivity(intent);
                }
                break;
            case R.id.tsSecond:
                if(tsBeanList != null && tsBeanList.size() > 1){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("link","http://app.example/web?id=" + tsBeanList.get(1).getSingle_id());
                    intent.putExtra("title","我要投诉");
                    startActivity(intent);
                }
                break;
            case R.id.online_service:
                // Opens without any response data, so it works even when getServiceData has
                // failed.
                Intent intent1 = new Intent(mContext, WebViewActivity.class);
                intent1.putExtra("link","http://app.example/kefu");
                intent1.putExtra("title","在线客服");
                startActivity(intent1);
                break;
            case R.id.phone_service:
                // Each step of the chain is null-checked before the number is used. ACTION_DIAL
                // only opens the dialer with the number filled in, so no call permission is
                // needed.
                if(serviceBean != null && serviceBean.getData() != null && serviceBean.getData().getDhkf() != null){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+serviceBean.getData().getDhkf()));
                    startActivity(intent);
                }
                break;

        }

    }



    private void getServiceData(){
        // The stored user_id is sent with the request. The response is handled on the main thread
        // so initData can set text directly.
        HttpRequest.getHttpInstance().doGetServiceData((String) SPUtils.get(this,"user_id",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged: the screen keeps its placeholder titles, and
                        // article taps stay inert because the lists remain null.
                        LogUtils.E("getServiceData", "onError = " + e.getMessage());
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getServiceData", jsonObject.toString());
                            // When the login check matches, the user is logged out before parsing,
                            // and the screen keeps the layout's placeholder texts.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())){
                                LoginOutUtils.getInstense().logout(ServiceCenterActivity.this);
                                return;
                            }
                            serviceBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), ServiceBean.class);
                            initData();
                        } catch (JSONException e) {
                            // Read and parse errors are printed but not passed to onError, so they
                            // also leave the screen as it was.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData(){
        // The fields are replaced from the new data, so clickBtn indexes the same lists whose
        // titles are shown.
        rwBeanList = serviceBean.getData().getRw();
        jsBeanList = serviceBean.getData().getJs();
        txBeanList = serviceBean.getData().getTx();
        tsBeanList = serviceBean.getData().getTs();
        // Example: a one-item list sets only the first title, and two or more items set both, with
        // items past index 1 not shown. A null or empty list leaves both titles unchanged. The
        // same rule repeats for js, tx and ts.
        if(rwBeanList != null && rwBeanList.size() == 1){
            rwFirst.setText(rwBeanList.get(0).getNews_title());
        }else if(rwBeanList != null && rwBeanList.size() > 1){
            rwFirst.setText(rwBeanList.get(0).getNews_title());
            rwSecond.setText(rwBeanList.get(1).getNews_title());
        }
        if(jsBeanList != null && jsBeanList.size() == 1){
            jsFirst.setText(jsBeanList.get(0).getNews_title());
        }else if(jsBeanList != null && jsBeanList.size() > 1){
            jsFirst.setText(jsBeanList.get(0).getNews_title());
            jsSecond.setText(jsBeanList.get(1).getNews_title());
        }
        if(txBeanList != null && txBeanList.size() == 1){
            txFirst.setText(txBeanList.get(0).getNews_title());
        }else if(txBeanList != null && txBeanList.size() > 1){
            txFirst.setText(txBeanList.get(0).getNews_title());
            txSecond.setText(txBeanList.get(1).getNews_title());
        }
        if(tsBeanList != null && tsBeanList.size() == 1){
            tsFirst.setText(tsBeanList.get(0).getNews_title());
        }else if(tsBeanList != null && tsBeanList.size() > 1){
            tsFirst.setText(tsBeanList.get(0).getNews_title());
            tsSecond.setText(tsBeanList.get(1).getNews_title());
        }
    }
}
