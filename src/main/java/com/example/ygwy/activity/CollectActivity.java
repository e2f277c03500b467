/*
 * Shows the list of items fetched for the user id stored in preferences, with pull-to-refresh,
 * load-more and a loading, empty or error overlay. onCreate binds the views, fires the first
 * request and then wires the refresh and reload listeners in initRefresh. Each response is handled
 * on the main thread, rebuilds the list adapter from the parsed data and switches the overlay
 * state. The refresh callbacks keep their RefreshLayout in a field so the shared response handler
 * can close the matching spinner, and tapping a row opens TaskDetailActivity with that row's id.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ygwy.R;
import com.example.ygwy.adapter.CollectAdapter;
import com.example.ygwy.bean.TaskBean;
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

/**
 * 收藏中心
 **/

public class CollectActivity extends BaseActivity {

    /**
     * These four view fields are filled by CollectActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, and are null before that call.
     */
    @BindView(R.id.collectRecyclerView)
    RecyclerView collectRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Set only by the refresh and load-more callbacks, so it stays null until the first pull
     * gesture; the response handlers skip finishing a spinner while it is null, as on the first
     * load from onCreate.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Replaced as a whole by each successful response; the row click handler reads it at tap time
     * to find the item id.
     */
    private List<TaskBean.DataBean.ListBean> listBeanList;
    private Context mContext;
    /**
     * Paging starts at page 1 of 1 and nothing here raises mTotalPages, so every load-more gesture
     * marks loading as finished.
     */
    private int mCurrentPages = 1;
    private int mTotalPages = 1;
    /**
     * Last parsed response; only its data list is read.
     */
    private TaskBean taskBean;
    /**
     * A new adapter is created on every successful response instead of this one being updated.
     */
    private CollectAdapter collectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        // Must be set before getCollectData runs, because that method reads the user id from
        // preferences through mContext.
        mContext = this;
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("收藏中心");
        // The reply is posted to the main thread, so it can only arrive after onCreate returns;
        // initRefresh's Loading status is therefore set before any response can replace it.
        getCollectData(0);
        initRefresh();
    }

    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // If pages remain, the counter moves on and another request is sent; otherwise the
                // footer is told nothing more is available and closed.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getCollectData(0);
                } else {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Load-more is re-enabled first, because an earlier load-more gesture may have
                // marked it finished, and the page counter goes back to 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getCollectData(1);
            }
        });
        // The loading state stays visible until a response sets Empty or Success, or a failure Error.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Switches the Error overlay back to Loading before the retry request is sent.
                mLoading.setStatus(LoadingLayout.Loading);
                getCollectData(0);
            }
        });
    }

    /**
     * The request runs on the IO scheduler and its callbacks run on the main thread, since they
     * change views. The subscription is kept in mSubscription, a field from BaseActivity.
     */
    private void getCollectData(int type) {
        mSubscription = HttpRequest.getHttpInstance().doGetCollectData("", (String) SPUtils.get(mContext, "user_id", ""), (String) SPUtils.get(this, "user_id", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures show the error state with its reload button and finish any refresh.
                LogUtils.E("doGetClientData", "onError = " + e.getMessage());
                mLoading.setStatus(LoadingLayout.Error);
                if (mRefreshlayout != null) {
                    // finishRefresh(false) closes the pull-to-refresh header as a failed refresh.
                    mRefreshlayout.finishRefresh(false);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once here. A read failure goes to the IOException branch
                    // and malformed JSON to the JSONException branch, and both end in onError.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    LogUtils.E("doGetClientData1", jsonObject.toString());
                    // A login-failure reply logs the user out and returns before the overlay or
                    // any spinner is updated.
                    if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                        LoginOutUtils.getInstense().logout(CollectActivity.this);
                        return;
                    }
                    // Only code 200 replaces listBeanList and rebuilds the adapter, and any other
                    // code keeps the previous list. For example, a first load answered with code
                    // 500 leaves the list null and shows Empty, while the same answer after a
                    // successful load shows Success with the old rows.
                    if (jsonObject.optInt("code") == 200) {
                        taskBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), TaskBean.class);
                        listBeanList = taskBean.getData().getList();
                        initRecycleView();
                    }
                    // An empty list, or none yet, shows the Empty state, and any entries show Success.
                    if (listBeanList == null || listBeanList.size() == 0) {
                        mLoading.setStatus(LoadingLayout.Empty);
                    } else {
                        mLoading.setStatus(LoadingLayout.Success);
                    }
                    if (mRefreshlayout != null) {
                        mRefreshlayout.finishRefresh();
                        // Load-more is re-enabled after each handled response, so the footer can
                        // be pulled again.
                        mRefreshlayout.setLoadmoreFinished(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Read and parse failures reuse onError, so they show the same Error overlay
                    // as network failures.
                    onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }
        });
    }

    private void initRecycleView() {
        // The layout manager, animator and adapter are all recreated on each call, and the new
        // adapter is given the list reference from the latest response.
        collectRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        collectRecyclerView.setItemAnimator(new DefaultItemAnimator());
        collectAdapter = new CollectAdapter(mContext, R.layout.item_collect, listBeanList);
        collectAdapter.setUpFetchEnable(true);
        collectRecyclerView.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                // position indexes listBeanList directly, which matches the rows because the
                // adapter was built from this same list.
                LogUtils.e("xwz", "newsId" + listBeanList.get(position).getN_id());
                intent.putExtra("newsId", listBeanList.get(position).getN_id());
                startActivity(intent);
            }
        });
    }
}
