/*
 * Shown after a successful sign-up: it marks the result as OK for the calling screen, then fetches
 * a task list for the stored user and shows it in a RecyclerView, where tapping a row opens
 * TaskDetailActivity with that row's id. The request runs on an IO thread and its response is
 * handled on the main thread. The list and adapter are built only when the response carries code
 * 200, so until then, or on any failure, the list stays empty. A response that LoginOutUtils flags
 * as a failed login logs the user out instead.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignUpSuccessActivity extends BaseActivity {

    @BindView(R.id.taskRecyclerView)
    RecyclerView taskRecyclerView;
    private Context mContext;
    private TaskAdapter taskAdapter;
    /**
     * Filled from the response; the click handler indexes it by adapter position, so it must stay
     * the same list the adapter shows.
     */
    private List<HomeBean.DataBean.ListBean> listBeanList;
    private HomeBean homeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_success);
        ButterKnife.bind(this);
        mContext = this;
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("报名成功");
        // Set at once so the caller gets RESULT_OK however this screen is left.
        setResult(RESULT_OK);
        getTaskData();
    }


    private void getTaskData() {
        // "user_id" falls back to an empty string when none is stored.
        HttpRequest.getHttpInstance().doGetMoreData("2", "", (String) SPUtils.get(this, "user_id", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are only logged, and the list stays empty.
                        LogUtils.E("doGetClientData", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException, caught
                            // below.
                            JSONObject json = new JSONObject(responseBody.string());
                            LogUtils.E("doGetClientData3", json.toString());
                            // Checked before the code test, so a failed login ends here without
                            // building the list.
                            if (LoginOutUtils.getInstense().loginFaild(json.toString())) {
                                LoginOutUtils.getInstense().logout(SignUpSuccessActivity.this);
                                return;
                            }
                            // Any other code leaves the screen blank with no message.
                            if (json.optInt("code") == 200) {
                                homeBean = GsonUtils.parseJsonWithGson(json.toString(), HomeBean.class);
                                listBeanList = homeBean.getData().getList();
                                // Runs on the main thread because of observeOn, so touching views
                                // here is allowed.
                                initRecycleView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initRecycleView() {
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taskRecyclerView.setItemAnimator(new DefaultItemAnimator());
        taskAdapter = new TaskAdapter(mContext, R.layout.item_task, listBeanList);
        taskAdapter.setUpFetchEnable(true);
        taskRecyclerView.setAdapter(taskAdapter);
        // The position passed in is an adapter position, used directly as an index into
        // listBeanList.
        taskRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent taskIntent = new Intent(mContext, TaskDetailActivity.class);
                taskIntent.putExtra("newsId", listBeanList.get(position).getN_id());
                startActivity(taskIntent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK again, with an empty intent, before the default handling
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
