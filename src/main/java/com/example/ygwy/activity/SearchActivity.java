/*
 * Runs a keyword search when the user taps search, pulls to refresh or retries, lists the matching
 * tasks, and opens a task's detail screen when a row is tapped. Each request reads the text box
 * and calls HttpRequest on the io scheduler, then handles the ResponseBody on the main thread.
 * There onNext parses it into a HomeBean, and initData hands the list to a fresh TaskAdapter.
 * Success or failure sets the LoadingLayout status and, once a pull gesture has stored
 * mRefreshlayout, ends that gesture. initRefresh must run after ButterKnife.bind because it
 * configures the bound footer, refresh and loading views.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.ygwy.R;
import com.example.ygwy.adapter.TaskAdapter;
import com.example.ygwy.bean.HomeBean;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.StatusBarUtils;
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

public class SearchActivity extends AppCompatActivity {

    @BindView(R.id.et_search)
    EditText et_Search;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    private Context mContext;

    private HomeBean searchBean;
    private String editSearch;
    /**
     * Rows of the latest response. The row click listener indexes into this field at tap time, so
     * a position is looked up in the same list the current adapter was built from.
     */
    private List<HomeBean.DataBean.ListBean> listBeanList;

    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Page counters checked by onLoadmore. With both at their starting value 1, the test 1 < 1 is
     * false, so a load-more gesture only marks loading finished.
     */
    private int mCurrentPages = 1;
    private int mTotalPages = 1;
    /**
     * Layout passed to the last pull or load-more callback. It is null until the first gesture, so
     * the response handlers null-check it, and a plain search tap before any gesture ends no
     * gesture.
     */
    private RefreshLayout mRefreshlayout;
    private TaskAdapter taskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initView, which configures the bound footer, refresh, loading
        // and recycler views.
        ButterKnife.bind(this);
        mContext = this;
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorWhite));
        StatusBarUtils.setTextDark(this, true);
        initView();
    }

    private void initView(){
        initRefresh();
        // Added once, not per response, so one tap opens one detail however many searches ran.
        searchRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                // The extra is the n_id of the row at this position in the latest results.
                intent.putExtra("newsId",listBeanList.get(position).getN_id());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_search,R.id.back})
    public void clickBtn(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                getSearchData(0);
                break;
        }
    }

    private void getSearchData(final int type){
        // The box's text is sent exactly as typed, including an empty string; nothing here trims
        // or checks it.
        editSearch = et_Search.getText().toString();
        // Work is subscribed on the io scheduler and observed on the main thread, so onNext and
        // onError may change views directly.
        HttpRequest.getHttpInstance().doGetSearchData(editSearch,"", (String) SPUtils.get(this,"user_id",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                        if(mLoading != null){
                            // The Error status lets the user retry through the reload listener set
                            // in initRefresh.
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh();
                            // Load more is reopened, not closed, so the footer can be pulled again
                            // after a failure.
                            mRefreshlayout.setLoadmoreFinished(false);
                        }
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            // A response flagged by the login check logs the user out and returns
                            // here, leaving the loading status and any running gesture as they
                            // were.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())){
                                LoginOutUtils.getInstense().logout(SearchActivity.this);
                                return;
                            }
                            // Building the JSONObject throws JSONException on a body that is not
                            // JSON; Gson then parses the same text into the bean.
                            searchBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), HomeBean.class);
                            initData();
                            if(mLoading != null){
                                mLoading.setStatus(LoadingLayout.Success);
                            }
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                mRefreshlayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Read and parse failures are passed to onError directly, so they show
                            // the same error state as network failures.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                });
    }

    private void initData(){
        // Replaces the previous results as a whole; no rows are appended to an existing list.
        listBeanList = searchBean.getData().getList();
        initSearchRecycleView();
    }

    /**
     * This runs after every response. It builds a new adapter over the latest list.
     */
    private void initSearchRecycleView(){
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        searchRecyclerView.setItemAnimator(new DefaultItemAnimator());
        taskAdapter = new TaskAdapter(mContext, R.layout.item_task, listBeanList);
        taskAdapter.setUpFetchEnable(true);
        searchRecyclerView.setAdapter(taskAdapter);
    }


    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12f);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Stored so the response handlers can end this gesture.
                mRefreshlayout = refreshlayout;
                // Example: with mCurrentPages 1 and mTotalPages 3, the page moves to 2 and the
                // search runs again; at 3 of 3, load more is marked finished and the footer
                // closes.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages = mCurrentPages + 1;
                    getSearchData(0);
                }else{
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Reopens load more first, so a footer marked finished by an earlier onLoadmore
                // can trigger again after this refresh.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getSearchData(1);
            }
        });
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the loading state while the retry runs; onNext or onError then replaces it
                // with Success or Error.
                mLoading.setStatus(LoadingLayout.Loading);
                getSearchData(0);
            }
        });
    }
}
