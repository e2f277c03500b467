/*
 * Message center: loads the current user's messages into a RecyclerView inside a
 * SmartRefreshLayout, with a LoadingLayout showing the loading, empty, error or content state.
 * onCreate sets the title, starts the first getMessageData request and wires pull-to-refresh,
 * load-more and reload, each of which calls getMessageData again. Each successful response
 * replaces listBeanList and builds a new MessageAdapter through initData. mRefreshlayout holds the
 * layout from the latest refresh or load-more callback so the response handlers can end its
 * animation.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.ygwy.R;
import com.example.ygwy.adapter.MessageAdapter;
import com.example.ygwy.bean.MessageBean;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageCenterActivity extends BaseActivity {
    private Context mContext;

    @BindView(R.id.message_rel)
    RecyclerView messageRecyclerView;//消息
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    private MessageBean messageBean;
    private MessageAdapter messageAdapter;

    /**
     * Null until the user first refreshes or loads more, so the response handlers check it before
     * ending an animation.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Page counters start at 1; onLoadmore only advances while mCurrentPages is below mTotalPages,
     * so with both at 1 it marks loading finished at once.
     */
    private int mCurrentPages = 1;
    private int mTotalPages = 1;

    private List<MessageBean.DataBean.ListBean> listBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);

        mContext = this;

        // mRlBaseTitle and baseTitle are inherited from BaseActivity; the shared title bar is
        // shown with this screen's title.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("消息中心");

        // The request is asynchronous and its callbacks are posted to the main thread, so
        // initRefresh below runs first and sets the Loading state before any result arrives.
        getMessageData();
        initRefresh();
    }

    //下拉刷新、上拉加载
    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12f);

        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // Example: with mCurrentPages 1 and mTotalPages 3, a load-more moves to page 2 and
                // requests again; at page 3 it marks loading finished instead.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getMessageData();
                } else {
                    refreshLayout.setLoadmoreFinished(true);

                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the finished flag left by an earlier load-more and restarts from page 1.
                mRefreshlayout = refreshLayout;
                // 重置加载完毕状态
                refreshLayout.setLoadmoreFinished(false);
                mCurrentPages = 1;// 重新刷新第一页数据
                getMessageData();
            }
        });

        mLoading.setStatus(LoadingLayout.Loading);
        // Tapping reload on the error view puts the layout back into Loading and repeats the
        // request.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getMessageData();
            }
        });
    }

    private void getMessageData() {
        // The stored user_id is passed as both the first and third argument with an empty string
        // between, and the subscription is kept in the inherited mSubscription.
        mSubscription = HttpRequest.getHttpInstance().doGetMessageData((String) SPUtils.get(mContext, "user_id", ""), "", (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error view and ends any refresh animation as failed; onNext
                        // also calls it on parse or read failures.
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());

                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            // A failed session hands off to logout and returns with the loading
                            // and refresh states left as they were.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(MessageCenterActivity.this);
                                return;
                            }

                            messageBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), MessageBean.class);
                            // Each response replaces the list rather than adding to it, and
                            // initData rebuilds the adapter from the new list.
                            listBeanList = messageBean.getData().getList();
                            initData();

                            if (mLoading != null) {
                                // An empty list shows the empty view, and one or more items show
                                // the content.
                                if (listBeanList.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }

                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                mRefreshlayout.setLoadmoreFinished(false);
                                // 由于数据全部加载完后，再去进行下拉刷新，底部将显示为加载完毕。这里重置
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Sending failures to onError gives the same error view and refresh
                            // ending as network errors.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    private void initData() {
        //消息
        initMessageRecycleView();
    }

    /**
     * Called after every successful response, so the layout manager, animator and adapter are
     * created again each time.
     */
    private void initMessageRecycleView() {
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageRecyclerView.setItemAnimator(new DefaultItemAnimator());

        //初始化数据
        messageAdapter = new MessageAdapter(mContext, R.layout.item_message, listBeanList);
        messageAdapter.setUpFetchEnable(true);
        messageRecyclerView.setAdapter(messageAdapter);
    }
}
