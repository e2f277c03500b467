/*
 * Shows one task's details, fetched by the "newsId" intent extra, and lets the user favourite it
 * or sign up for it. onCreate binds views, registers for EventBus events and calls initViews,
 * which rereads login data from SPUtils and starts getTaskDetailData. That response is parsed into
 * taskDetailBean and written to the views by initData, which also rebuilds the tag grid. The
 * overlay's reload button, pull-to-refresh, profile-change events and a successful return from the
 * sign-up screen all rerun the same fetch. Collect and sign-up clicks are gated on the isLogin and
 * isIdentity fields, which initViews and the identity event keep current.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ygwy.R;
import com.example.ygwy.bean.TaskDetailBean;
import com.example.ygwy.dialog.CommonDialog;
import com.example.ygwy.event.EventIdentity;
import com.example.ygwy.event.EventMineInformation;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.ToastUtils;
import com.example.ygwy.util.Utils;
import com.example.ygwy.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskDetailActivity extends BaseActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.collectImg)
    ImageView collectImg;
    @BindView(R.id.txtJob)
    TextView txtJob;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtPerson)
    TextView txtPerson;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtPlace)
    TextView txtPlace;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtWorkDetail)
    TextView txtWorkDetail;
    @BindView(R.id.txtWorkContent)
    TextView txtWorkContent;
    @BindView(R.id.txtWorkNotice)
    TextView txtWorkNotice;
    @BindView(R.id.txtTaskNotice)
    TextView txtTaskNotice;
    @BindView(R.id.companyIcon)
    CircleImageView companyIcon;
    @BindView(R.id.txtCompany)
    TextView txtCompany;
    @BindView(R.id.rcv_tag)
    RecyclerView mRcvTag;
    @BindView(R.id.txtSign)
    TextView txtSign;
    @BindView(R.id.signUp)
    LinearLayout signUp;

    /**
     * Holds the layout passed to the last pull-to-refresh or load-more callback. It stays null
     * until the user first pulls, so the first load's callbacks skip finishing a refresh.
     */
    private RefreshLayout mRefreshLayout;

    /**
     * Request code for SignUpSuccessActivity; onActivityResult acts only when this code comes back
     * with RESULT_OK.
     */
    private static final int REQUEST_SIGN = 10000;
    private Context mContext;
    /**
     * Cached by initViews and used only by signUp; getTaskDetailData and collect read the user id
     * from SPUtils again at call time.
     */
    private String mUserId;
    private String newsId;

    /**
     * Identity status checked in clickBtn: "0" opens the identity dialog and "1" signs up
     * directly.
     */
    private String isIdentity;
    private boolean isLogin = false;
    private TaskDetailBean taskDetailBean;
    /**
     * Tags split from news_key. The adapter reads this field at bind time, so it must be set
     * before initTagRecycleView attaches a new adapter.
     */
    private List<String> tagList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two subscriber methods below only
        // fire while the activity exists.
        EventBus.getDefault().register(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("任务详情");
        mContext = this;
        // initViews starts the first fetch, but its result is observed on the main thread and so
        // arrives after onCreate returns. The Loading status set by initRefresh is therefore in
        // place before Success or Error replaces it.
        initViews();
        initRefresh();
        Log.d("taskde","onCreate: 111");
    }

    private void initRefresh(){
        // The overlay starts in Loading; its reload button resets that status before refetching,
        // so a retry after Error shows the spinner again.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getTaskDetailData();
            }
        });
        // There is nothing to page here, so load-more marks loading as finished and the footer
        // stops asking. A pull finishes the refresh animation at once, re-enables load-more and
        // refetches the details.
        mRefresh.setOnRefreshListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshLayout = refreshlayout;
                refreshlayout.setLoadmoreFinished(true);
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshLayout = refreshlayout;
                refreshlayout.finishRefresh();
                refreshlayout.setLoadmoreFinished(false);
                getTaskDetailData();
            }
        });
    }

    /**
     * POSTING delivers on the posting thread. Only the field changes, so the next sign-up click
     * uses the new status without a refetch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventIdentity eventBusMessage) {
        LogUtils.E("event", " messageEventBus  --- TaskDetailsActivity 执行"+eventBusMessage.getIsIdentity());
        isIdentity = eventBusMessage.getIsIdentity();
    }

    /**
     * A profile change rereads login state and refetches, so a user who logs in from this screen
     * sees the favourite and sign-up state for their own account.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventMineInformation eventBusMessage) {
        LogUtils.E("MineFragment", " messageEventBus  --- TaskDetailsActivity 执行 ");
        initViews();
    }

    @Override
    public void onDestroy() {
        LogUtils.E("TaskDetailActivity", "onDestroy() -- 执行");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Login and identity state are read here, at creation and again after each profile change
     * (a login posts one).
     */
    private void initViews() {
        // newsId is read from the launching intent each time, so every refetch targets the task
        // this screen was opened for.
        newsId = getIntent().getStringExtra("newsId");
        mUserId = (String) SPUtils.get(mContext,"user_id","");
        isLogin = (Boolean) SPUtils.get(mContext, "is_login", false);
        isIdentity = (String) SPUtils.get(mContext, "is_identity", "");
        getTaskDetailData();
    }

    @OnClick({R.id.collect, R.id.signUp})
    public void clickBtn(View view) {
        // For both buttons, a user who is not logged in is sent to the login screen instead of the
        // server being called.
        switch (view.getId()) {
            case R.id.collect:
                if (isLogin) {
                    collect();
                } else {
                    Utils.jumpLogin(mContext);
                }
                break;
            case R.id.signUp:
                if (isLogin) {
                    //判断用户的身份是否认证
                    if (isIdentity.equals("0")) {
                        initDialog();
                    } else if (isIdentity.equals("1")) {
                        signUp();
                    }
                } else {
                    Utils.jumpLogin(mContext);
                }
                break;
        }
    }

    /**
     * The positive button opens IdentityAuthenticationActivity. isIdentity is updated later by the
     * identity event, not when that screen returns.
     */
    private void initDialog() {

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("身份认证通过后才能接任务，请立即前往我的-设置-身份认证")
                .setImageResId(R.mipmap.dialog_img1)
                .setTitle("身份认证")
                .setPositive("前往认证")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        startActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void getTaskDetailData() {
        // The user id is read from SPUtils on each request rather than taken from mUserId, so a
        // refetch after login uses the current id. Each call overwrites mSubscription with the
        // newest subscription.
        mSubscription = HttpRequest.getHttpInstance().doGetTaskDetailData(newsId, (String) SPUtils.get(mContext, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures land here, and so do JSON or IO exceptions passed on
                        // from onNext. The overlay switches to Error, whose reload button retries,
                        // and a pending pull-to-refresh is finished as failed.
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                        if (mLoading !=null){
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            // A response reporting a lost login logs the user out and returns
                            // before parsing, leaving the overlay in its current state.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(TaskDetailActivity.this);
                                return;
                            }
                            // initData runs before the status is set to Success so views are
                            // filled before the overlay is removed; a JSON or IO exception skips
                            // both and is handled as a failure.
                            taskDetailBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), TaskDetailBean.class);
                            initData();
                            if (mLoading !=null){
                                mLoading.setStatus(LoadingLayout.Success);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.setLoadmoreFinished(false);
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

    /**
     * 任务详情收藏接口
     */
    private void collect() {
        // Every click calls the same endpoint. The icon is then set from the returned message, not
        // from local state.
        HttpRequest.getHttpInstance().doCollect((String) SPUtils.get(mContext, "user_id", ""), newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(TaskDetailActivity.this);
                                return;
                            }
                            ToastUtils.show(TaskDetailActivity.this, jsonObject.optString("msg"));
                            // Only a message equal to this exact literal turns the icon red. Any
                            // other message, including a server error text, turns it blue.
                            if (jsonObject.optString("msg").equals("收藏成功")) {
                                collectImg.setImageResource(R.mipmap.shoucangred);
                            } else {
                                collectImg.setImageResource(R.mipmap.shoucangblue);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 报名
     */
    private void signUp() {
        LogUtils.e("xwz", "uid" + mUserId);
        // Uses the mUserId cached by initViews, which is refreshed whenever a profile-change event
        // reruns it.
        HttpRequest.getHttpInstance().doSignUp(newsId, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doSignUp", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("doSignUp", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(TaskDetailActivity.this);
                                return;
                            }
                            // Only code 200 opens the success screen, but the toast with the
                            // server's msg shows for every response that does not log out. For
                            // example, code 500 shows only the toast.
                            if (jsonObject.optInt("code") == 200) {
                                Intent intent = new Intent(mContext, SignUpSuccessActivity.class);
                                startActivityForResult(intent, REQUEST_SIGN);
                            }
                            ToastUtils.show(TaskDetailActivity.this, jsonObject.optString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        // Precondition: getTaskDetailData has set taskDetailBean and its data object before this
        // runs; each field goes straight into its view.
        txtJob.setText(taskDetailBean.getData().getNews_title());
        // Units are appended to raw server values: a news_cpprice of "50" shows as "50元/时".
        // news_tag and news_source are wrapped the same way as a head count and a number of hours.
        txtPrice.setText(taskDetailBean.getData().getNews_cpprice() + "元/时");
        txtPerson.setText("招聘" + taskDetailBean.getData().getNews_tag() + "人");
        txtStatus.setText("时长" + taskDetailBean.getData().getNews_source() + "小时");
        txtPlace.setText(taskDetailBean.getData().getNews_columnviceid());
        txtDate.setText(taskDetailBean.getData().getNews_time());
        // An empty or null text field shows the placeholder "无" instead of a blank line.
        if (TextUtils.isEmpty(taskDetailBean.getData().getNews_titleshort())) {
            txtWorkDetail.setText("无");
        } else {
            txtWorkDetail.setText(taskDetailBean.getData().getNews_titleshort());
        }
        if (TextUtils.isEmpty(taskDetailBean.getData().getNews_scontent())) {
            txtWorkContent.setText("无");
        } else {
            txtWorkContent.setText(taskDetailBean.getData().getNews_scontent());
        }
        if (TextUtils.isEmpty(taskDetailBean.getData().getNews_yaoqiu())) {
            txtWorkNotice.setText("无");
        } else {
            txtWorkNotice.setText(taskDetailBean.getData().getNews_yaoqiu());
        }
        if (TextUtils.isEmpty(taskDetailBean.getData().getNews_content())) {
            txtTaskNotice.setText("无");
        } else {
            // Only news_content is parsed as HTML; the other text fields are shown as plain text.
            txtTaskNotice.setText(Html.fromHtml(taskDetailBean.getData().getNews_content()));
        }
        Glide.with(mContext).load(taskDetailBean.getData().getAdmin_avatar()).into(companyIcon);
        txtCompany.setText(taskDetailBean.getData().getGong());
        // An sc of "1" shows the red favourite icon and "0" the blue one. Any other value leaves
        // the icon as it was.
        if (taskDetailBean.getData().getSc().equals("1")) {
            collectImg.setImageResource(R.mipmap.shoucangred);
        } else if (taskDetailBean.getData().getSc().equals("0")) {
            collectImg.setImageResource(R.mipmap.shoucangblue);
        }

        // Sets the sign-up button on each load from the server's baoming flag ("1" = signed up).
        txtSign.setText("1".equals(taskDetailBean.getData().getBaoming()) ? "已报名" : "立即报名");
        // Enabled on every load, whatever the baoming flag says.
        signUp.setEnabled(true);
        // With no news_key, the previous tag list and adapter stay in place. A key such as "a,b,c"
        // becomes three tags.
        if (taskDetailBean.getData().getNews_key() != null) {
            String[] strings = taskDetailBean.getData().getNews_key().split(",");
            tagList = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                tagList.add(strings[i]);
            }
            LogUtils.e("xwz", "tagName" + tagList.get(0));
            initTagRecycleView();
        }
    }

    private void initTagRecycleView() {
        // Five tags per row, so seven tags fill one row of five and a second row of two.
        mRcvTag.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRcvTag.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is attached on every load, so no change notification is needed when
        // tagList is replaced.
        TaskDetailActivity.Adapter adapter = new Adapter();
        mRcvTag.setAdapter(adapter);
    }

    /**
     * As an inner class, it reads the activity's current tagList and mContext directly; both the
     * item count and the bound text come from that list.
     */
    class Adapter extends RecyclerView.Adapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_tag without attaching it to the parent, because RecyclerView attaches
            // item views itself.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.textView.setText(tagList.get(position));
        }

        @Override
        public int getItemCount() {
            return tagList.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Keeps the tag label so that binding does not repeat the lookup.
            textView = itemView.findViewById(R.id.tv_tag);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_SIGN) {
            txtSign.setText("已报名");
            getTaskDetailData();
        }
    }
}
