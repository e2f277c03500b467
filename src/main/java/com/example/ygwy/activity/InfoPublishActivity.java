/*
 * Shows a paged list of news items from the server with a loading layout, pull-to-refresh and
 * load-more, and opens a web view for a tapped item. A type number tells getInfoPublishData and
 * its callbacks which path started the request. Type 0, the first load or a reload, drives the
 * loading layout; types 1 (pull-to-refresh) and 2 (load-more) drive the refresh layout. notifyData
 * then replaces or appends rows in mListBeans, the one list the adapter was built over, so that
 * list is changed in place and never reassigned. mCurrentPages and mTotalPages are shared by all
 * three paths.
 */
package com.example.ygwy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ygwy.R;
import com.example.ygwy.adapter.InfoPublishAdapter;
import com.example.ygwy.bean.InfoPublishBean;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfoPublishActivity extends BaseActivity {

    @BindView(R.id.rcv_info_publish)
    RecyclerView mRcvInfoPublish;
    /**
     * Created once and handed to the adapter in initRcv; notifyData clears and refills this same
     * object so the adapter keeps seeing it.
     */
    private List<InfoPublishBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private String mTitle;
    /**
     * Rows of the latest successful reply, read only by notifyData.
     */
    private List<InfoPublishBean.DataBean.ListBean> mListBeansAdd;
    private int mCurrentPages = 1;
    /**
     * Zero until a reply arrives, so a load-more before then is marked finished at once.
     */
    private int mTotalPages;
    /**
     * Set only by the refresh-layout listener; type 0 requests never use it.
     */
    private RefreshLayout mRefreshLayout;
    private InfoPublishAdapter mInfoPublishAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_publish);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("新闻资讯");
        baseDivider.setVisibility(View.VISIBLE);
        initLoading();
        // initRcv must run before any reply reaches notifyData, which calls methods on
        // mInfoPublishAdapter.
        initRcv();
        getInfoPublishData(0);
    }

    private void initLoading() {

        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                // Example: with allpage 4 and page 4 shown, the else branch marks load-more
                // finished instead of asking for page 5.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getInfoPublishData(2);
                } else {
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                mCurrentPages = 1;
                refreshLayout.setLoadmoreFinished(false);
                getInfoPublishData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关数据");
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getInfoPublishData(0);

            }
        });
    }

    private void getInfoPublishData(int type) {
        // Type 0 restarts at page 1; types 1 and 2 rely on their listener having set mCurrentPages
        // already.
        if (type == 0) {
            mCurrentPages = 1;
        }
        // The type parameter is read later inside the callbacks, so it must not be reassigned in
        // this method.
        HttpRequest.getHttpInstance().getInfoPublishData(mCurrentPages, (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getInfoPublishData", "onError = " + e.getMessage());
                        // A failed first load or reload shows the error state with its reload tap;
                        // a failed refresh or load-more only closes the gesture and keeps the rows
                        // already shown.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                // Steps back the page raised by onLoadmore so the next load-more
                                // asks for that page again.
                                if (type == 2) {
                                    mCurrentPages--;
                                }
                                mRefreshLayout.finishLoadmore(false);
                                mRefreshLayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getInfoPublishData", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(InfoPublishActivity.this);
                            } else {
                                // Replies with any code other than 200 are handled as a failure.
                                if (jsonObject.optInt("code") == 200) {
                                    InfoPublishBean infoPublishBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), InfoPublishBean.class);
                                    mTotalPages = infoPublishBean.getData().getAllpage();
                                    // A reply without data or list fails here or in notifyData
                                    // with a NullPointerException, which the catches below do not
                                    // handle.
                                    mListBeansAdd = infoPublishBean.getData().getList();
                                    notifyData(type);
                                } else {
                                    // The server's msg text becomes the error message, and onError
                                    // then applies the same type-based handling.
                                    onError(new Exception(jsonObject.optString("msg")));
                                }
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

    private void notifyData(int type) {
        if (type == 0) {
            // Type 0 replaces every row and picks the empty or success state from the new row
            // count.
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mInfoPublishAdapter.notifyDataSetChanged();
            if (mListBeans.size() == 0) {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Empty);
                }
            } else {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mInfoPublishAdapter.notifyDataSetChanged();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        } else if (type == 2) {
            // Example: with 10 rows shown and 10 new, the list grows to 20, and the range below
            // starts at 20 - 10 = 10 with count 10.
            mListBeans.addAll(mListBeansAdd);
            // The new rows start after the old ones.
            mInfoPublishAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        mInfoPublishAdapter = new InfoPublishAdapter(this, R.layout.item_info_publish, mListBeans);
        mRcvInfoPublish.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling for the list, so its scrolling is not shared with a
        // nested-scrolling parent.
        mRcvInfoPublish.setNestedScrollingEnabled(false);
        mRcvInfoPublish.setAdapter(mInfoPublishAdapter);
        mInfoPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(InfoPublishActivity.this, WebViewActivity.class);
                // The row's n_id becomes a query value on a fixed address and its news title
                // becomes the page title; position indexes mListBeans directly, which is the
                // adapter's own list.
                intent.putExtra("link", "http://portal.example/hang_xq?n_id=" + mListBeans.get(position).getN_id());
                intent.putExtra("title", mListBeans.get(position).getNews_title());
                startActivity(intent);
            }
        });
    }


}
