/*
 * Shows a filterable list of tasks. When its view is created it sets up the task list, then
 * separately asks the server for tasks and for three lists of filter options, then wires
 * pull-to-refresh and load-more. Each of the three header bars opens a dropdown built fresh from
 * the latest option data. Picking a row stores a filter string and refetches tasks with all three
 * filters plus the stored user id. Responses arrive on the main thread and are parsed with Gson,
 * and a login-failure response logs the user out instead. Tapping a task row opens
 * TaskDetailActivity for that task.
 */
package com.example.ygwy.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.ygwy.R;
import com.example.ygwy.activity.TaskDetailActivity;
import com.example.ygwy.adapter.PopFirstAdapter;
import com.example.ygwy.adapter.PopSecondAdapter;
import com.example.ygwy.adapter.PopThirdAdapter;
import com.example.ygwy.adapter.TaskAdapter;
import com.example.ygwy.bean.HomeBean;
import com.example.ygwy.bean.PopBean;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 全部任务Fragment页面
 */
public class TaskFragment extends Fragment {

    @BindView(R.id.firstPopup)
    LinearLayout firstPopup;
    @BindView(R.id.secondPopup)
    LinearLayout secondPopup;
    @BindView(R.id.thirdPopup)
    LinearLayout thirdPopup;
    @BindView(R.id.ll_mode)
    LinearLayout mLlMode;
    @BindView(R.id.taskRecyclerView)
    RecyclerView taskRecyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoading; // 自定义加载页面
    @BindView(R.id.footer)
    ClassicsFooter mFooter; // 加载更多提示栏
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh; // 智能刷新布局
    @BindView(R.id.firstPopupTxt)
    TextView firstPopupTxt;
    @BindView(R.id.secondPopupTxt)
    TextView secondPopupTxt;
    @BindView(R.id.thirdPopupTxt)
    TextView thirdPopupTxt;

    /**
     * Host activity, captured in onCreate and used for layout managers, adapters and intents, so
     * it is set only from onCreate onward.
     */
    private Context mContext;

    /**
     * Each popup window is created anew every time its dropdown opens, and stays null until its
     * header is first tapped.
     */
    private PopupWindow firstPopupView;
    private PopupWindow secondPopupView;
    private PopupWindow thirdPopupView;

    private TaskAdapter taskAdapter;
    /**
     * Set by the first pull-to-refresh or load-more gesture and null before that, so the response
     * handlers skip finishing a refresh on the initial load.
     */
    private RefreshLayout mRefreshlayout; // 刷新状态栏布局
    /**
     * Load more advances only while mCurrentPages is below mTotalPages; both start at 1.
     */
    private int mCurrentPages = 1;// 当前页数
    private int mTotalPages = 1;// 总页数
    /**
     * Same list instance handed to TaskAdapter; responses clear and refill it instead of replacing
     * it, so the adapter keeps showing current data.
     */
    private List<HomeBean.DataBean.ListBean> listBeanList = new ArrayList<HomeBean.DataBean.ListBean>();
    private HomeBean homeBean;

    /**
     * Latest filter-option response; the three lists below start empty and are replaced by its
     * sections when it arrives.
     */
    private PopBean popBean;
    private List<PopBean.DataBean.WholesBean> wholesBeanList = new ArrayList<PopBean.DataBean.WholesBean>();
    private List<PopBean.DataBean.MenuBean> menuBeanList = new ArrayList<PopBean.DataBean.MenuBean>();
    private List<PopBean.DataBean.DvsaBean> dvsaBeanList = new ArrayList<PopBean.DataBean.DvsaBean>();
    private PopFirstAdapter popFirstAdapter;
    /**
     * Rows actually shown in the first dropdown: a leading all-tasks row, then copies of the
     * wholesBeanList names, so dropdown position p maps to wholesBeanList index p - 1.
     */
    private List<PopBean.DataBean.WholesBean> wholesRowList = new ArrayList<PopBean.DataBean.WholesBean>();
    private PopSecondAdapter popSecondAdapter;
    /**
     * Rows of the second dropdown, with the all-industries row in front of the menuBeanList names.
     */
    private List<PopBean.DataBean.MenuBean> menuRowList = new ArrayList<PopBean.DataBean.MenuBean>();
    private PopThirdAdapter popThirdAdapter;
    /**
     * Rows of the third dropdown, with the all-regions row in front of the dvsaBeanList names.
     */
    private List<PopBean.DataBean.DvsaBean> dvsaRowList = new ArrayList<PopBean.DataBean.DvsaBean>();
    /**
     * Track whether each dropdown is open, so a second tap on its header closes it instead of
     * opening another.
     */
    private boolean isShowFirstPop = false;
    private boolean isShowSecondPop = false;
    private boolean isShowThirdPop = false;
    /**
     * Current filters sent with every task request; empty while the all row is chosen or nothing
     * has been picked yet.
     */
    private String txtAllTask;
    private String txtJob;
    private String txtPlace;
    /**
     * Requests still running; cleared with the view, and onCreateView asks again for a new one.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public TaskFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before onCreateView runs, which relies on mContext for the status bar and the
        // list setup.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        ButterKnife.bind(this, view);
        StatusBarUtils.setTextDark(mContext, true); // 状态栏深色字体

        // Filters reset each time the view is created, so a recreated view starts unfiltered and
        // matches the header rows.
        txtAllTask = "";
        txtJob = "";
        txtPlace = "";

        // The adapter must exist before getTaskData's response calls notifyDataSetChanged.
        // Responses are delivered on the main thread, so they cannot arrive before this method
        // returns and initRefresh has set the loading state.
        initTaskRecycleView();
        getTaskData(0);
        getPopData();
        initRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSubscriptions.clear();
    }

    @OnClick({R.id.firstPopup, R.id.secondPopup, R.id.thirdPopup})
    public void clickBtn(View view) {
        // Toggles the dropdown under the tapped header: dismisses it when its flag says open and
        // it is still showing, otherwise builds and shows a new one. A dropdown is focusable, so a
        // tap outside it, on its header too, only closes it.
        switch (view.getId()) {
            case R.id.firstPopup:
                if (isShowFirstPop && firstPopupView.isShowing()) {
                    firstPopupView.dismiss();
                    isShowFirstPop = false;
                } else {
                    showFirstPopupView();
                }
                break;
            case R.id.secondPopup:
                if (isShowSecondPop && secondPopupView.isShowing()) {
                    secondPopupView.dismiss();
                    isShowSecondPop = false;
                } else {
                    showSecondPopupView();
                }
                break;
            case R.id.thirdPopup:
                if (isShowThirdPop && thirdPopupView.isShowing()) {
                    thirdPopupView.dismiss();
                    isShowThirdPop = false;
                } else {
                    showThirdPopupView();
                }
                break;
        }
    }

    /**
     * 设置刷新状态
     */
    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        // Both callbacks store the layout so getTaskData's shared response handlers can finish the
        // gesture later.
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // Example: with mCurrentPages 1 and mTotalPages 1 the else branch runs, turning
                // load-more off and ending the footer animation at once without a request.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getTaskData(0);
                } else {
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshlayout = refreshLayout;
                // Refresh turns load-more back on, since reaching the last page may have turned it
                // off, and restarts from page 1.
                refreshLayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getTaskData(1);
            }
        });
        // Starts in the loading state; getTaskData's response later switches it to Empty, Success
        // or Error.
        mLoading.setStatus(LoadingLayout.Loading);
        // 点击重新加载
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // After an error page the user can tap to retry, which shows loading again and
                // repeats the request with the current filters.
                mLoading.setStatus(LoadingLayout.Loading);
                getTaskData(0);
            }
        });
    }

    /**
     * 显示第一个下拉弹窗
     */
    private void showFirstPopupView() {
        // Content is inflated again on every open, so the rows always reflect the option lists as
        // they are now.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_first, null);
        initFirstPopupView(contentView);
        //设置contentView
        firstPopupView = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        firstPopupView.setOutsideTouchable(true);
        firstPopupView.setBackgroundDrawable(new ColorDrawable());
        firstPopupView.showAsDropDown(firstPopup, 0, 0);
        isShowFirstPop = true;
    }

    private void initFirstPopupView(View view) {
        // Until getPopData's response arrives, wholesBeanList is empty and the dropdown gets no
        // rows at all, not even the all-tasks row.
        wholesRowList = new ArrayList<PopBean.DataBean.WholesBean>();
        if (wholesBeanList.size() > 0) {
            // Runs size + 1 times: index 0 is the all-tasks row and index i copies server entry i
            // - 1. Example: 3 server entries give 4 rows, and tapping row 2 uses the name of
            // server entry 1.
            for (int i = 0; i < wholesBeanList.size() + 1; i++) {
                PopBean.DataBean.WholesBean wholesBean = new PopBean.DataBean.WholesBean();
                if (i == 0) {
                    wholesBean.setPlug_link_name("全部任务");
                } else {
                    wholesBean.setPlug_link_name(wholesBeanList.get(i - 1).getPlug_link_name());
                }
                wholesRowList.add(wholesBean);
            }
        }
        RecyclerView rcvLeft = view.findViewById(R.id.rcv_left);
        rcvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        rcvLeft.setItemAnimator(new DefaultItemAnimator());
        popFirstAdapter = new PopFirstAdapter(mContext, R.layout.item_task_pop, wholesRowList);
        popFirstAdapter.setUpFetchEnable(true);
        rcvLeft.setAdapter(popFirstAdapter);
        rcvLeft.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The header shows the chosen name. Row 0 resets the filter to empty, any other
                // row stores its name in txtAllTask, and the window closes before tasks are
                // refetched with the new filter.
                firstPopupTxt.setText(wholesRowList.get(position).getPlug_link_name());
                if (position == 0) {
                    txtAllTask = "";
                } else {
                    txtAllTask = wholesRowList.get(position).getPlug_link_name();
                }
                firstPopupView.dismiss();
                isShowFirstPop = false;
                getTaskData(0);
            }
        });
    }

    /**
     * 显示第二个下拉弹窗
     */
    private void showSecondPopupView() {
        // Uses the same pop_first layout and rcv_left list as the first dropdown; only the rows
        // and the filter they set differ.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_first, null);
        initSecondPopupView(contentView);
        //设置contentView
        secondPopupView = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        secondPopupView.setOutsideTouchable(true);
        secondPopupView.setBackgroundDrawable(new ColorDrawable());
        secondPopupView.showAsDropDown(secondPopup, 0, 0);
        isShowSecondPop = true;
    }

    private void initSecondPopupView(View view) {
        menuRowList = new ArrayList<PopBean.DataBean.MenuBean>();
        if (menuBeanList.size() > 0) {
            // Same row layout as the first dropdown, with the all-industries row at position 0 and
            // nothing shown while menuBeanList is empty.
            for (int i = 0; i < menuBeanList.size() + 1; i++) {
                PopBean.DataBean.MenuBean menuBean = new PopBean.DataBean.MenuBean();
                if (i == 0) {
                    menuBean.setPlug_link_name("全部行业");
                } else {
                    menuBean.setPlug_link_name(menuBeanList.get(i - 1).getPlug_link_name());
                }
                menuRowList.add(menuBean);
            }
        }
        RecyclerView rcvLeft = view.findViewById(R.id.rcv_left);
        rcvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        rcvLeft.setItemAnimator(new DefaultItemAnimator());
        popSecondAdapter = new PopSecondAdapter(mContext, R.layout.item_task_pop, menuRowList);
        popSecondAdapter.setUpFetchEnable(true);
        rcvLeft.setAdapter(popSecondAdapter);
        rcvLeft.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the choice in txtJob, with row 0 clearing it, then closes and refetches.
                secondPopupTxt.setText(menuRowList.get(position).getPlug_link_name());
                if (position == 0) {
                    txtJob = "";
                } else {
                    txtJob = menuRowList.get(position).getPlug_link_name();
                }
                secondPopupView.dismiss();
                isShowSecondPop = false;
                getTaskData(0);
            }
        });
    }

    /**
     * 显示第三个下拉弹窗
     */
    private void showThirdPopupView() {
        // Same layout and anchoring as the other dropdowns, placed under the third header.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_first, null);
        initThirdPopupView(contentView);
        //设置contentView
        thirdPopupView = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        thirdPopupView.setOutsideTouchable(true);
        thirdPopupView.setBackgroundDrawable(new ColorDrawable());
        thirdPopupView.showAsDropDown(thirdPopup, 0, 0);
        isShowThirdPop = true;
    }

    private void initThirdPopupView(View view) {
        dvsaRowList = new ArrayList<PopBean.DataBean.DvsaBean>();
        if (dvsaBeanList.size() > 0) {
            // All-regions row first, then one row per dvsaBeanList entry, shifted by one.
            for (int i = 0; i < dvsaBeanList.size() + 1; i++) {
                PopBean.DataBean.DvsaBean dvsaBean = new PopBean.DataBean.DvsaBean();
                if (i == 0) {
                    dvsaBean.setPlug_link_name("全部地区");
                } else {
                    dvsaBean.setPlug_link_name(dvsaBeanList.get(i - 1).getPlug_link_name());
                }
                dvsaRowList.add(dvsaBean);
            }
        }
        RecyclerView rcvLeft = view.findViewById(R.id.rcv_left);
        rcvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        rcvLeft.setItemAnimator(new DefaultItemAnimator());
        popThirdAdapter = new PopThirdAdapter(mContext, R.layout.item_task_pop, dvsaRowList);
        popThirdAdapter.setUpFetchEnable(true);
        rcvLeft.setAdapter(popThirdAdapter);
        rcvLeft.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the choice in txtPlace, with row 0 clearing it, then closes and
                // refetches.
                thirdPopupTxt.setText(dvsaRowList.get(position).getPlug_link_name());
                if (position == 0) {
                    txtPlace = "";
                } else {
                    txtPlace = dvsaRowList.get(position).getPlug_link_name();
                }
                thirdPopupView.dismiss();
                isShowThirdPop = false;
                getTaskData(0);
            }
        });
    }

    private void getPopData() {
        // Requests the three option lists for the user id saved in SPUtils. Network work runs on
        // the io scheduler and the callbacks on the main thread, so they may update views.
        mSubscriptions.add(HttpRequest.getHttpInstance().doGetPopData((String) SPUtils.get(getContext(), "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("getPopData", "onError = " + e.getMessage());
                        // Tasks already shown stay.
                        if (mLoading != null && listBeanList.size() == 0) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getPopData", jsonObject.toString());
                            // A login-failure payload logs the user out and returns before any
                            // parsing.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(getActivity());
                                return;
                            }
                            //使用谷歌解析出第一层
                            popBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), PopBean.class);
                            // The list fields are replaced, not refilled, which suits the
                            // dropdowns because they rebuild their rows from these fields each
                            // time they open. JSON or read errors are only printed, and the
                            // previous lists stay in place.
                            wholesBeanList = popBean.getData().getWholes();
                            menuBeanList = popBean.getData().getMenu_texts();
                            dvsaBeanList = popBean.getData().getDvsa();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void getTaskData(int state) {
        // Sends the three current filter strings and the stored user id; the first two request
        // arguments are always empty.
        mSubscriptions.add(HttpRequest.getHttpInstance().doGetTaskData("", "", txtAllTask, txtJob, txtPlace, (String) SPUtils.get(getContext(), "user_id", ""))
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
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            mRefreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("TaskFragment", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(getActivity());
                                return;
                            }
                            //使用谷歌解析出第一层
                            homeBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), HomeBean.class);
                            // Cleared and refilled in place so TaskAdapter, which holds this same
                            // list, sees the new rows; each successful response replaces
                            // everything shown.
                            listBeanList.clear();
                            listBeanList.addAll(homeBean.getData().getList());

                            taskAdapter.notifyDataSetChanged();
                            if (mLoading != null) {
                                // An empty result shows the empty page of LoadingLayout instead of
                                // a blank list.
                                if (listBeanList.size() == 0) {
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }

                            // Reached only after a user gesture has set mRefreshlayout; besides
                            // ending the refresh, it turns load-more back on.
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
                }));
    }

    private void initData() {
        // Redraws the task list from listBeanList as it currently stands.
        taskAdapter.notifyDataSetChanged();
    }

    private void initTaskRecycleView() {
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taskRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps listBeanList itself, which is why getTaskData never reassigns that
        // field.
        taskAdapter = new TaskAdapter(getContext(), R.layout.item_task, listBeanList);
        taskAdapter.setUpFetchEnable(true);
        taskRecyclerView.setAdapter(taskAdapter);
        taskRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes listBeanList directly, and the row's n_id goes to
                // TaskDetailActivity under the key newsId.
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("newsId", listBeanList.get(position).getN_id());
                startActivity(intent);
            }
        });
    }
}
