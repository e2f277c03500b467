/*
 * Shows a list of tasks for the category id passed in the intent, inside a pull-to-refresh layout
 * with a load-more footer and a loading/empty/success overlay. onCreate binds the views, reads
 * taskId to pick the title, installs the refresh and reload listeners, then asks for data. Every
 * request goes through getMoreTaskData, whose main-thread callback parses the body into HomeBean,
 * rebuilds the RecyclerView on code 200, and sets the overlay status. mRefreshlayout is shared
 * between the refresh callbacks and that response handler so the handler can close a pending
 * refresh; it stays null until the user first pulls.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.ygwy.R;
import com.example.ygwy.adapter.TaskAdapter;
import com.example.ygwy.bean.HomeBean;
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

public class MoreTaskActivity extends BaseActivity {

    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.collectRecyclerView)
    RecyclerView moreRecycleView;
    private TaskAdapter moreAdapter;
    /**
     * Holds the last successfully parsed list; it is both handed to the adapter and read by the
     * item click listener, so positions map straight into it.
     */
    private List<HomeBean.DataBean.ListBean> listBeanList;
    /**
     * Paging counters start at 1 of 1; a refresh resets the current page and load-more compares it
     * with the total.
     */
    private int mCurrentPages = 1;//当前页
    private int mTotalPages = 1;//总页数
    private HomeBean taskBean;
    private Context mContext;
    /**
     * Set by onRefresh and onLoadmore only, so an initial load or reload leaves it null and the
     * response handler skips finishing a gesture.
     */
    private RefreshLayout mRefreshlayout;
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initRefresh();
        // initView must run before this call, since the request sends taskId.
        getMoreTaskData(0);
    }

    private void initView() {
        taskId = getIntent().getStringExtra("taskId");
        // Added once, not per response, so one tap opens one detail after any number of refreshes.
        moreRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,TaskDetailActivity.class);
                // The clicked item's getN_id value is passed to TaskDetailActivity under the
                // "newsId" key.
                intent.putExtra("newsId",listBeanList.get(position).getN_id() );
                startActivity(intent);

            }
        });
        mRlBaseTitle.setVisibility(View.VISIBLE);
        // "1" and "2" pick one of two titles; any other id leaves the title as BaseActivity set
        // it.
        if(taskId.equals("1")){
            baseTitle.setText("精选任务");
        }else if(taskId.equals("2")){
            baseTitle.setText("推荐任务");
        }
    }

    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                MoreTaskActivity.this.mRefreshlayout = refreshlayout;
                // Re-enables load-more, which an earlier load-more may have marked finished at the
                // last page.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getMoreTaskData(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                MoreTaskActivity.this.mRefreshlayout = refreshlayout;
                // Paging stops once the current page reaches mTotalPages; for example at page 1 of
                // 1 the footer is marked finished and the gesture closed with no request.
                if (mCurrentPages >= mTotalPages) {
                    refreshlayout.setLoadmoreFinished(true);
                    refreshlayout.finishLoadmore();
                } else {
                    mCurrentPages++;
                    getMoreTaskData(0);
                }
            }
        });
        // The overlay starts in Loading; the response handler later switches it to Empty or
        // Success, and a failure to Error.
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getMoreTaskData(0);
            }
        });
    }

    /**
     * The mode argument is not read; every call sends taskId, an empty second argument and the
     * stored user_id, defaulting to an empty string.
     */
    private void getMoreTaskData(int mode) {
        //  taskId   1：精选任务    2：推荐任务
        mSubscription = HttpRequest.getHttpInstance()
                .doGetMoreData(taskId, "", (String) SPUtils.get(this, "user_id", ""))
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new Subscriber<ResponseBody>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   LogUtils.E("doGetClientData", "onError = " + e.getMessage());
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
                                       JSONObject object = new JSONObject(responseBody.string());
                                       LogUtils.E("doGetClientData2", object.toString());
                                       // A login-failure response logs the user out and returns
                                       // before parsing, so no view is updated for it.
                                       if (LoginOutUtils.getInstense().loginFaild(object.toString())) {
                                           LoginOutUtils.getInstense().logout(MoreTaskActivity.this);
                                           return;
                                       }
                                       // Only code 200 replaces listBeanList; any other code keeps
                                       // the previous list, so the status below reflects the last
                                       // good data, or Empty if there never was any.
                                       if (object.optInt("code") == 200) {
                                           taskBean = GsonUtils
                                                   .parseJsonWithGson(object.toString(), HomeBean.class);
                                           listBeanList = taskBean.getData().getList();
                                           initRecycleView();
                                       }
                                       // unbind sets this field to null, so a response arriving
                                       // after that skips the overlay update.
                                       if (mLoading != null) {
                                           if (listBeanList == null || listBeanList.size() == 0) {
                                               mLoading.setStatus(LoadingLayout.Empty);
                                           } else {
                                               mLoading.setStatus(LoadingLayout.Success);
                                           }
                                       }
                                       if (mRefreshlayout != null) {
                                           mRefreshlayout.finishRefresh();
                                           mRefreshlayout.setLoadmoreFinished(false);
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
     * Sets a fresh layout manager, animator and adapter each time it is called, so every
     * successful response redraws the whole list from listBeanList.
     */
    private void initRecycleView() {
        moreRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        moreRecycleView.setItemAnimator(new DefaultItemAnimator());
        moreAdapter = new TaskAdapter(mContext, R.layout.item_task, listBeanList);
        moreAdapter.setUpFetchEnable(true);
        moreRecycleView.setAdapter(moreAdapter);
    }
}
