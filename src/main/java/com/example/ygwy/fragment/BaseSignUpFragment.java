/*
 * Shows the signed-in user's sign-ups for one status tab in a pull-to-refresh list. The tab index
 * from the "type" argument is mapped to a status filter string and sent with the stored user_id,
 * and each successful answer rebuilds the adapter and sets the loading layout to empty, success or
 * error. Tapping a row opens TaskDetailActivity, while tapping a child view sends a remind request
 * whose title depends on the row's status and then shows a matching confirmation dialog. The
 * inflated view is cached and reused when the view is recreated, and the list is fetched on
 * creation and again on every resume.
 */
package com.example.ygwy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ygwy.R;
import com.example.ygwy.activity.TaskDetailActivity;
import com.example.ygwy.adapter.SignUpAdapter;
import com.example.ygwy.bean.SignUpBean;
import com.example.ygwy.dialog.CommonDialog;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.ToastUtils;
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
import rx.subscriptions.CompositeSubscription;

public class BaseSignUpFragment extends Fragment {

    /**
     * Kept after onDestroyView, so a recreated view reuses this same tree instead of inflating a
     * new one.
     */
    private View mView;
    private SignUpAdapter signUpAdapter;
    private SignUpBean signUpBean;
    /**
     * Replaced as a whole by each successful load; the click listeners index it by adapter
     * position, which only works because the adapter is built over this same list.
     */
    private List<SignUpBean.DataBean.ListBean> listBeanList;
    /**
     * Holds the result of the latest ButterKnife bind in onCreateView, and onDestroyView unbinds
     * that one.
     */
    Unbinder unbinder;
    /**
     * Tab index read from the arguments: 0 sends an empty filter, 1 to 3 each pick one status
     * string, and any other value falls to the last one.
     */
    private int mType;
    /**
     * Used only by load-more. Both counters start at 1, so the first load-more finds no further
     * page and marks loading finished.
     */
    private int mCurrentPages = 1; // 默认是第一页
    private int mTotalPages = 1;

    /**
     * Null until the first pull or load-more. After that, every list answer or error ends the
     * refresh on it.
     */
    private RefreshLayout mRefreshlayout;
    /**
     * taskTitle holds the tapped row's out_trade_no, and dialogTitle holds the action chosen from
     * its status. remind sends both, then picks its confirmation dialog by dialogTitle.
     */
    private String taskTitle;
    private String dialogTitle;
    // List requests still running; cleared with the view, and onResume asks for the list again.
    private CompositeSubscription mSubscriptions = new CompositeSubscription();


    /**
     * Filled by ButterKnife from fragment_base_signup and set back to null by unbind.
     */
    @BindView(R.id.rcv_base_client)
    RecyclerView mRcvBaseClient;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates, binds and loads. Later calls detach the cached view from its
        // old parent, because a view with a parent cannot be added to another container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_base_signup, container, false);
            unbinder = ButterKnife.bind(this, mView);
            Bundle bundle = getArguments();
            // The fragment must be given arguments with an int "type" before it is added; without
            // them, bundle is null and this line throws.
            mType = bundle.getInt("type");
            LogUtils.E("xwz", "type" + mType);
            // Runs before the first load, so the loading layout is already in its Loading state
            // and the listeners exist when the answer arrives.
            initRefresh();
            getSignUpData(0);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding on every call points the view fields at mView's children again after
        // onDestroyView has nulled them.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so coming back from TaskDetailActivity shows the current
        // list.
        getSignUpData(0);
    }

    private void initRefresh() {
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);

        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // 上拉加载
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Example: with mCurrentPages 1 and mTotalPages 1 the else branch runs and
                // load-more ends at once. Only a larger total lets the page advance and trigger a
                // fetch.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getSignUpData(0);
                } else {
                    refreshlayout.setLoadmoreFinished(true);//将不会再次触发加载更多事件
                    refreshlayout.finishLoadmore();
                }
            }

            // 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mRefreshlayout = refreshlayout;
                // Pull-to-refresh turns load-more back on and starts again from page 1.
                refreshlayout.setLoadmoreFinished(false);
                mCurrentPages = 1;
                getSignUpData(1);
            }
        });

        // Stays in Loading until the first answer sets Empty, Success or Error.
        mLoading.setStatus(LoadingLayout.Loading);
        // Reload is offered from the error state; it goes back to Loading and fetches again.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getSignUpData(0);
            }
        });
    }

    /**
     * Fetches the full list for this tab's status. The answer replaces the shown list rather than
     * appending to it.
     */
    private void getSignUpData(int isLuanXu) {
        String type = "";
        // Example: mType 2 sends the second status string, while mType 0 sends an empty type.
        if (mType == 0) {
            type = "";
        } else if (mType == 1) {
            type = "待录取";
        } else if (mType == 2) {
            type = "进行中";
        } else if (mType == 3) {
            type = "已完成";
        } else {
            type = "已结算";
        }
        // user_id comes from shared preferences with an empty default. The request runs on the IO
        // scheduler and the callbacks run on the main thread, so the callbacks can touch views.
        mSubscriptions.add(HttpRequest.getHttpInstance().doGetSignUpData((String) SPUtils.get(getContext(), "user_id", ""), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both views may be null: mLoading after unbind, and mRefreshlayout before
                        // any pull or load-more.
                        LogUtils.E("doGetClientData", "onError = " + e.getMessage());
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshlayout != null) {
                            // Passing false ends the pull animation and marks the refresh as
                            // failed.
                            mRefreshlayout.finishRefresh(false);
                        }
                    }


                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // string() reads the whole body, which can be consumed only once.
                            JSONObject dataJson = new JSONObject(responseBody.string());
                            LogUtils.E("doGetClientData4", dataJson.toString());
                            // A login-failure answer logs the user out and returns here, so the
                            // loading state is left as it was.
                            if (LoginOutUtils.getInstense().loginFaild(dataJson.toString())) {
                                LoginOutUtils.getInstense().logout(getActivity());
                                return;
                            }
                            // Only code 200 replaces the list. On any other code, the previous
                            // listBeanList stays and decides the state set below.
                            if (dataJson.optInt("code") == 200) {
                                signUpBean = GsonUtils.parseJsonWithGson(dataJson.toString(), SignUpBean.class);
                                listBeanList = signUpBean.getData().getList();
                                // A new adapter and a new pair of listeners are built on every
                                // successful load.
                                initRecycleView();
                            }
                            //判断是否有数据---根据数据设置加载状态
                            if (mLoading != null) {
                                // Example: a null or empty list shows Empty, and one or more items
                                // show Success.
                                if (listBeanList == null || listBeanList.size() == 0) {
                                    //如果没数据则为空页面
                                    mLoading.setStatus(LoadingLayout.Empty);
                                } else {
                                    mLoading.setStatus(LoadingLayout.Success);
                                }
                            }
                            //判断是否是刷新----结束刷新事件
                            if (mRefreshlayout != null) {
                                // Ends the pull animation and turns load-more back on after each
                                // answer.
                                mRefreshlayout.finishRefresh();
                                mRefreshlayout.setLoadmoreFinished(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON or an unreadable body goes through onError, so the
                            // page shows the error state.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                }));
    }

    private void initRecycleView() {
        // Builds an adapter over the current listBeanList and wires two tap paths: a child-view
        // tap sends a reminder, and a row tap opens the details.
        signUpAdapter = new SignUpAdapter(getContext(), R.layout.item_signup, listBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRcvBaseClient.setLayoutManager(linearLayoutManager);
        mRcvBaseClient.setNestedScrollingEnabled(false);
        mRcvBaseClient.setAdapter(signUpAdapter);

        signUpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each of the first three status strings maps to its own action title, and the
                // settled status returns without a request. Any other status keeps the previous
                // dialogTitle and still calls remind.
                taskTitle = listBeanList.get(position).getOut_trade_no();
                if (listBeanList.get(position).getStatus().equals("待录取")) {
                    dialogTitle = "提醒录取";
                } else if (listBeanList.get(position).getStatus().equals("进行中")) {
                    dialogTitle = "申请完成";
                } else if (listBeanList.get(position).getStatus().equals("已完成")) {
                    dialogTitle = "提醒结算";
                } else if (listBeanList.get(position).getStatus().equals("已结算")) {
                    return;
                }
                remind();
            }
        });

        signUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                // The position indexes listBeanList directly, which matches the row because the
                // adapter was built over that list.
                intent.putExtra("newsId", listBeanList.get(position).getN_id());
                startActivity(intent);
            }
        });
    }

    private void remind() {
        // Sends dialogTitle and taskTitle, with the stored user_id in both user positions.
        HttpRequest.getHttpInstance()
                .doRemind((String) SPUtils.get(getContext(), "user_id", ""), dialogTitle, taskTitle, (String) SPUtils.get(getContext(), "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, with no dialog and no change of state.
                        LogUtils.E("doGetClientData", "onError = " + e.getMessage());
                    }


                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject dataJson = new JSONObject(responseBody.string());
                            LogUtils.E("doGetClientData5", dataJson.toString());
                            // A login failure logs the user out before any dialog is shown.
                            if (LoginOutUtils.getInstense().loginFaild(dataJson.toString())) {
                                LoginOutUtils.getInstense().logout(getActivity());
                                return;
                            }
                            if (dataJson.optInt("code") == 200) {
                                // dialogTitle is read only when the answer arrives, so another tap
                                // in the meantime changes which dialog appears.
                                if (dialogTitle.equals("提醒录取")) {
                                    initOfferDialog();
                                } else if (dialogTitle.equals("申请完成")) {
                                    initApplyDialog();
                                } else if (dialogTitle.equals("提醒结算")) {
                                    initSettleDialog();
                                }
                            }
                            // Sets Success and ends any refresh whatever the answer's code was.
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Success);
                            }
                            //判断是否是刷新----结束刷新事件
                            if (mRefreshlayout != null) {
                                mRefreshlayout.finishRefresh();
                                mRefreshlayout.setLoadmoreFinished(false);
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
     * The three dialog builders differ only in text and image. The dialog is final so its
     * callbacks can dismiss it: the positive button also shows a toast, and the negative callback
     * only dismisses.
     */
    private void initOfferDialog() {
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMessage("提醒录取成功，录取结果可在消息中心查看")
                .setImageResId(R.mipmap.dialog_img4)
                .setTitle("提醒录取成功")
                .setPositive("我知道了")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        ToastUtils.show(getContext(), "提醒录取成功");
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same shape as initOfferDialog, shown after a successful completion request.
     */
    private void initApplyDialog() {
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMessage("已申请，等待商家确认，结果可在消息中心中查看")
                .setImageResId(R.mipmap.dialog_img3)
                .setTitle("已申请")
                .setPositive("我知道了")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        ToastUtils.show(getContext(), "已申请");
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Same shape again, shown after a successful settlement request.
     */
    private void initSettleDialog() {
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMessage("已申请结算，等待商家确认，结果可在消息中心中查看，结算余额在钱包中查看")
                .setImageResId(R.mipmap.dialog_img2)
                .setTitle("已申请结算")
                .setPositive("我知道了")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        ToastUtils.show(getContext(), "已申请结算");
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound views, so the list requests still running are dropped with them;
        // a remind's answer still checks mLoading for null before touching it.
        unbinder.unbind();
        mSubscriptions.clear();
    }
}
