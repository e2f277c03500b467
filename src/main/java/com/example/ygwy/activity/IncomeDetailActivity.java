/*
 * Shows the user's income records page by page in a RecyclerView, with pull-to-refresh, load-more
 * and a loading layout that has loading, empty, error and success states. onCreate sets the title,
 * requests page 1 and then installs the refresh and reload listeners. Every path (first load,
 * refresh, load-more and reload) ends in getIncomeData, which fetches mCurrentPages on an IO
 * thread and handles the reply on the main thread. A successful reply updates mTotalPages,
 * replaces or extends listBeanList and rebuilds the list view. mRefreshlayout is set only by the
 * refresh listeners and lets the reply close whichever gesture started it.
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
import com.example.ygwy.adapter.IncomeDetailAdapter;
import com.example.ygwy.bean.IncomeBean;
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

public class IncomeDetailActivity extends BaseActivity {

    @BindView(R.id.incomeRecycleView)
    RecyclerView incomeRecycleView;

    /**
     * Null until the first successful reply; after that it is the list object taken from the
     * page-1 response, and later pages are appended to it.
     */
    private List<IncomeBean.DataBean.ListBean> listBeanList;
    private IncomeBean incomeBean;
    private IncomeDetailAdapter incomeDetailAdapter;
    private Context mContext;

    //添加下拉刷新加载
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Pages count from 1. mTotalPages follows each response's allpage, so load-more ends at the
     * last page.
     */
    private int mCurrentPages = 1;
    /**
     * Stays null during the first load, so that reply skips finishing refresh or load-more.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * Starting at 1 means a load-more before the first reply arrives is marked finished at once.
     */
    private int mTotalPages = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("收入明细");
        mContext=this;
        // The reply is posted to the main thread, so it cannot run before onCreate returns and
        // initRefresh has set the Loading status.
        getIncomeData();
        initRefresh();



    }

    private void initRefresh() {

        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // The page count rises here, and getIncomeData asks for that page.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getIncomeData();
                } else {
                    // At the last page (say page 3 of allpage 3), load-more is marked finished
                    // instead of asking for page 4.
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // Clears the finished flag left at the last page so load-more works again once the
                // list restarts at page 1.
                refreshLayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getIncomeData();
            }
        });
        //初始化加载 状态
        mLoading.setStatus(LoadingLayout.Loading);
        //点击重新加载
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载的逻辑
                //开始加载
                mLoading.setStatus(LoadingLayout.Loading);
                // Reload restarts at page 1, so its reply replaces listBeanList.
                mCurrentPages = 1;
                getIncomeData();
            }
        });


    }


    private void getIncomeData() {
        // Reads the stored user id with an empty-string default and passes it as both of the last
        // two arguments; the page number is sent as a string.
        HttpRequest.getHttpInstance().doGetIncomeData(String.valueOf(mCurrentPages), (String) SPUtils.get(mContext, "user_id", ""), (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            // Every failure, including a failed refresh or load-more, switches the
                            // loading layout to its error state, and a reload tap there restarts
                            // at page 1.
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                            mRefreshlayout.finishLoadmore(false);
                        }
                        // A failed load-more asks for the same page next time.
                        if (mCurrentPages > 1) {
                            mCurrentPages--;
                        }

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            // A reply that LoginOutUtils reports as a failed login logs the user
                            // out and leaves the list and refresh state as they are.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(IncomeDetailActivity.this);
                            } else {
                                incomeBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), IncomeBean.class);
                                // allpage from the latest reply bounds the next load-more.
                                mTotalPages = incomeBean.getData().getAllpage();
                                // A response without data or list throws NullPointerException
                                // here, which is not caught below. Page 1 replaces the rows; a
                                // later page is appended to them.
                                if (mCurrentPages > 1) {
                                    listBeanList.addAll(incomeBean.getData().getList());
                                } else {
                                    listBeanList = incomeBean.getData().getList();
                                }

                                // Each reply rebuilds the adapter from scratch over the rows
                                // loaded so far.
                                initData();
                                if (mLoading != null) {
                                    if (listBeanList.size() == 0) {
                                        mLoading.setStatus(LoadingLayout.Empty);

                                    } else {
                                        mLoading.setStatus(LoadingLayout.Success);
                                    }
                                }
                                if (mRefreshlayout != null) {
                                    mRefreshlayout.finishRefresh();
                                    mRefreshlayout.finishLoadmore();
                                    // Re-enabled after every success; once the last page is
                                    // reached, the next load-more sets it back to finished.
                                    mRefreshlayout.setLoadmoreFinished(false);
                                }
                            }
                        } catch (JSONException e) {
                            // JSON or read failures take the same error path, including the page
                            // step-back.
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });


    }

    private void initData() {
        initIncomeRecycleView();

    }

    private void initIncomeRecycleView() {
        // A new layout manager, animator and adapter are set on every call, and the adapter is
        // given the current listBeanList object.
        incomeRecycleView.setLayoutManager(new LinearLayoutManager(mContext));//定义一个线性布局管理器
        incomeRecycleView.setItemAnimator(new DefaultItemAnimator());  //设置Item增加、移除动画
        incomeDetailAdapter = new IncomeDetailAdapter(mContext, R.layout.item_income,listBeanList);
        incomeDetailAdapter.setUpFetchEnable(true);//开启上拉加载

        incomeRecycleView.setAdapter(incomeDetailAdapter);//设置适配器
    }
}
