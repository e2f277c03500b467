/*
 * Shows the user's withdrawal records in a list with pull-to-refresh, load-more and a loading,
 * empty or error status view. getCashData fetches on a background thread and, on the main thread,
 * parses the records, rebuilds the list adapter and sets the status view; refresh, load-more and
 * the reload button all call it again, for the page in mCurrentPages. The page counters and the
 * last RefreshLayout passed to a callback are shared between the callbacks and the response
 * handler.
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
import com.example.ygwy.adapter.CashCenterAdapter;
import com.example.ygwy.bean.CashCenterBean;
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

public class CashCenterActivity extends BaseActivity {

    @BindView(R.id.cashRecycleView)
    RecyclerView cashRecycleView;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    private Context mContext;
    /**
     * mTotalPages follows each response's allpage; load-more advances the page while it is below
     * it, and otherwise marks loading as finished.
     */
    private int mCurrentPages = 1;
    private int mTotalPages = 1;
    /**
     * Null until the user first refreshes or loads more, so the response to the onCreate request
     * skips finishing the refresh.
     */
    private RefreshLayout mRefreshlayout;

    private CashCenterAdapter cashCenterAdapter;
    private List<CashCenterBean.DataBean.ListBean> listBeanList;

    private CashCenterBean cashCenterBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_center);

        ButterKnife.bind(this);
        mContext = this;

        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("提现记录");

        initRefresh();

        getCashData();
    }

    /**
     * 刷新控件
     */
    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);

        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getCashData();
                } else {
                    // Marks that there is no more data; refresh and every successful response set
                    // this back to false.
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Clears the no-more-data mark and returns to page 1 before fetching again.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getCashData();
            }
        });

        // 加载中
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reloading from the error view shows the loading state again before the new
                // request, which starts over from page 1.
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getCashData();
            }
        });
    }

    private void getCashData() {
        String user_id = (String) SPUtils.get(mContext, "user_id", "");
        String uid = (String) SPUtils.get(this, "user_id", "");
        // The request runs on the IO scheduler and results return on the main thread, where the
        // view calls below are allowed.
        HttpRequest.getHttpInstance().doGetCashData(user_id, String.valueOf(mCurrentPages), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                        // The refresh layout is still null here if no pull gesture has happened
                        // yet.
                        if (mLoading != null) {
                            // 加载失败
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
                            // Returning here leaves the status view and refresh layout as they
                            // were.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(CashCenterActivity.this);
                                return;
                            }

                            cashCenterBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), CashCenterBean.class);
                            mTotalPages = cashCenterBean.getData().getAllpage();
                            // Must run before the check below, which reads the listBeanList that
                            // initData sets.
                            initData();

                            if (mLoading != null) {
                                if (listBeanList.size() == 0) {
                                    // 无数据
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    // 加载成功
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                mRefreshlayout.finishLoadmore();
                                mRefreshlayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            // A parse or read error is handled as a failed request.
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
        // Page 1 replaces the list with the response's rows; a later page is appended to them.
        if (mCurrentPages > 1) {
            listBeanList.addAll(cashCenterBean.getData().getList());
        } else {
            listBeanList = cashCenterBean.getData().getList();
        }

        initCashRecycleView();
    }

    private void initCashRecycleView() {
        // The layout manager, animator and a new adapter are created on every response, over the
        // rows loaded so far.
        cashRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        cashRecycleView.setItemAnimator(new DefaultItemAnimator());

        cashCenterAdapter = new CashCenterAdapter(mContext, R.layout.item_cash, listBeanList);
        cashCenterAdapter.setUpFetchEnable(true);
        cashRecycleView.setAdapter(cashCenterAdapter);
    }
}
