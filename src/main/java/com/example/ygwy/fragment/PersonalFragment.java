/*
 * Shows the user's profile screen. On every start it reads the login flag from preferences, shows
 * or hides the latest-task panel, and requests the personal data from the server. A successful
 * reply arrives on the main thread and fills the avatar, nickname, balance, latest task and four
 * status counters, then writes the avatar, phone and nickname back to preferences. An
 * EventMineInformation event runs the same refresh. Most menu rows send a logged-out user to login
 * first; the service row and the latest-task row do not. Running requests live in a
 * CompositeSubscription so they are dropped when the view goes away.
 */
package com.example.ygwy.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.ygwy.R;
import com.example.ygwy.activity.CashCenterActivity;
import com.example.ygwy.activity.CollectActivity;
import com.example.ygwy.activity.IncomeDetailActivity;
import com.example.ygwy.activity.MessageCenterActivity;
import com.example.ygwy.activity.ServiceCenterActivity;
import com.example.ygwy.activity.SettingActivity;
import com.example.ygwy.activity.SignUpActivity;
import com.example.ygwy.activity.TaskDetailActivity;
import com.example.ygwy.activity.WalletActivity;
import com.example.ygwy.bean.PersonalBean;
import com.example.ygwy.event.EventMineInformation;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.PermissionUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.Utils;
import com.example.ygwy.view.CircleImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PersonalFragment extends Fragment {

    /**
     * Captured in onCreate, after the fragment is attached. It is then used for preference reads
     * and writes, login redirects, intents and Glide, including after the fragment detaches.
     */
    private Context mContext;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.personalNickName)
    TextView personalNickName;
    @BindView(R.id.personal_money)
    TextView personalMoney;
    /**
     * Status counter badges. initData hides a badge when its count string is "0" and otherwise
     * shows the count as its text.
     */
    @BindView(R.id.signedPoint)
    TextView signedPoint;
    @BindView(R.id.doingPoint)
    TextView doingPoint;
    @BindView(R.id.finishPoint)
    TextView finishPoint;
    /**
     * Latest-task panel. initView shows it only while the login flag is true and hides it
     * otherwise.
     */
    @BindView(R.id.personal_newtask)
    LinearLayout newTaskLayout;
    @BindView(R.id.taskName)
    TextView taskName;
    @BindView(R.id.taskStatus)
    TextView taskStatus;
    @BindView(R.id.taskEndTime)
    TextView taskEndTime;
    @BindView(R.id.personal_service)
    RelativeLayout personal_service;
    /**
     * Counter badge for the closing tab. It is filled from getJie the same way as the other three
     * badges, but its click handling belongs to ll_close.
     */
    @BindView(R.id.close_tv)
    TextView close_tv;
    private String userName;
    /**
     * Login state as of the last initView. clickBtn reads this cached value, so a change to the
     * stored flag takes effect only after the next onStart or EventMineInformation event.
     */
    private boolean isLogin = false;
    /**
     * Last parsed server reply. It stays null until the first successful response, and is replaced
     * only when a later reply passes the login check and parses.
     */
    private PersonalBean personalBean;
    /**
     * Requests still running; cleared with the view, and onStart asks again when it comes back.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered guard keeps a repeated onCreate on this instance from registering
        // twice, which EventBus rejects with an exception. onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // Binding has to happen here, before onStart, because initView and initData write straight
        // into the bound views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen (login, settings, wallet)
        // refreshes both the login-dependent layout and the server data.
        initView();
    }

    private void initView() {
        // Both values come from preferences. Each cast matches the type of the default passed in.
        isLogin = (boolean) SPUtils.get(mContext, "is_login", false);
        userName = (String) SPUtils.get(mContext, "user_name", "");

        if (isLogin) {
            newTaskLayout.setVisibility(View.VISIBLE);
        } else {
            // The logged-out branch puts a fixed prompt in the nickname slot. The avatar, balance
            // and badges keep whatever they last showed.
            personalNickName.setText("点击登录");
            newTaskLayout.setVisibility(View.GONE);
        }
        // The request is sent whether or not the login flag is set. A reply that signals a failed
        // login is handled in onNext below.
        getPersonalData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes requests still in flight, so no reply reaches views that are gone. clear(),
        // unlike unsubscribe(), leaves the container usable for the next onStart.
        mSubscriptions.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this instance once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on whichever thread posts the event. The view updates in initView
     * therefore rely on the event being posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventMineInformation event) {
        LogUtils.E("MineFragment", " messageEventBus  --- PersonalFragment 执行 ");
        initView();
    }

    @OnClick({R.id.ll_all, R.id.ll_signed, R.id.ll_doing, R.id.ll_finish, R.id.ll_newTask, R.id.ll_close, R.id.personal_service, R.id.personal_rel, R.id.personal_wallet, R.id.personal_income, R.id.personal_cash, R.id.personal_message, R.id.personal_collect})
    public void clickBtn(View view) {
        // Most cases first check the cached isLogin and open the login screen instead of the
        // target. The exceptions are ll_newTask and personal_service.
        switch (view.getId()) {
            case R.id.ll_all:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    Intent intent = new Intent(mContext, SignUpActivity.class);
                    // All five tab rows open the same screen and differ only in the "id" extra:
                    // ll_all 0, ll_signed 1, ll_doing 2, ll_finish 3, ll_close 4.
                    intent.putExtra("id",0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_signed:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    Intent intent = new Intent(mContext, SignUpActivity.class);
                    intent.putExtra("id",1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_doing:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    Intent intent = new Intent(mContext, SignUpActivity.class);
                    intent.putExtra("id",2);
                    startActivity(intent);
                }
                break;
            case R.id.ll_finish:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    Intent intent = new Intent(mContext, SignUpActivity.class);
                    intent.putExtra("id",3);
                    startActivity(intent);
                }
                break;
            case R.id.ll_close:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    Intent intent = new Intent(mContext, SignUpActivity.class);
                    intent.putExtra("id",4);
                    startActivity(intent);
                }
                break;
            case R.id.ll_newTask:
                // Unlike the other tabs, this has no login check; before the first successful
                // response there is no task to open.
                if (personalBean == null) break;
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                // Takes the task id from the last successful reply. The null check above only
                // covers the case where no reply has arrived yet.
                intent.putExtra("newsId", personalBean.getData().getN_id());
                startActivity(intent);
                break;
            case R.id.personal_rel:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.personal_wallet:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    startActivity(new Intent(getActivity(), WalletActivity.class));
                }
                break;
            case R.id.personal_income:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    startActivity(new Intent(getActivity(), IncomeDetailActivity.class));
                }
                break;
            case R.id.personal_cash:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    startActivity(new Intent(getActivity(), CashCenterActivity.class));
                }
                break;
            case R.id.personal_message:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                }
                break;
            case R.id.personal_collect:
                if (!isLogin) {
                    Utils.jumpLogin(mContext);
                } else {
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                }
                break;
            case R.id.personal_service:
                // The service row opens its screen with no login check.
                startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
                break;
            default:
                break;
        }
    }

    private void getPersonalData() {
        // The user id is read from preferences on each call. The request runs on the IO scheduler
        // and its result is delivered on the main thread, which initData needs because it writes
        // to views.
        mSubscriptions.add(HttpRequest.getHttpInstance().doGetPersonalData((String) SPUtils.get(mContext, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged. The screen keeps its previous contents
                        // and personalBean keeps its previous value.
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and consumes it, so it can be read
                            // only once. The parsed object is turned back into text for the login
                            // check and for Gson.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            // If the reply signals a failed login, the user is logged out and the
                            // method returns. personalBean and the views stay unchanged.
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(getActivity());
                                return;
                            }
                            // Only a reply that reaches this point replaces personalBean. initData
                            // then reads from this newest value.
                            personalBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), PersonalBean.class);
                            initData();
                        } catch (JSONException e) {
                            // A malformed body or a read failure is printed and skipped, leaving
                            // the screen as it was.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Copies the current reply into the views and preferences. It must run on the main thread
     * while the views are bound, and it expects getData() and its four count strings to be
     * non-null.
     */
    private void initData() {
        Glide.with(mContext).load(personalBean.getData().getMember_list_headpic()).into(userIcon);
        personalNickName.setText(personalBean.getData().getMember_list_nickname());
        personalMoney.setText(personalBean.getData().getYprice());
        taskName.setText(personalBean.getData().getNews_title());
        taskStatus.setText(personalBean.getData().getNews_status());
        taskEndTime.setText(personalBean.getData().getNews_extra());
        // Each counter is a string compared with "0". For example, "0" hides the badge, and "3"
        // makes it visible showing "3". The same rule repeats for the next three badges.
        if (personalBean.getData().getZt().equals("0")){
            signedPoint.setVisibility(View.GONE);
        }else {
            signedPoint.setVisibility(View.VISIBLE);
            signedPoint.setText(personalBean.getData().getZt());
        }
        if (personalBean.getData().getJx().equals("0")){
            doingPoint.setVisibility(View.GONE);
        }else {
            doingPoint.setVisibility(View.VISIBLE);
            doingPoint.setText(personalBean.getData().getJx());
        }
        if (personalBean.getData().getWc().equals("0")){
            finishPoint.setVisibility(View.GONE);
        }else {
            finishPoint.setVisibility(View.VISIBLE);
            finishPoint.setText(personalBean.getData().getWc());
        }
        if (personalBean.getData().getJie().equals("0")){
            close_tv.setVisibility(View.GONE);
        }else {
            close_tv.setVisibility(View.VISIBLE);
            close_tv.setText(personalBean.getData().getJie());
        }
        // These values are written back so the next initView, which reads user_name, and anything
        // else reading these keys see the latest profile.
        SPUtils.put(mContext, "user_photo", personalBean.getData().getMember_list_headpic());
        SPUtils.put(mContext, "user_phone", personalBean.getData().getMember_list_username());
        SPUtils.put(mContext, "user_name", personalBean.getData().getMember_list_nickname());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes request code 17 and the storage-write permission, both fixed here, to
        // PermissionUtils, whatever requestCode and permissions arrived. Only grantResults is
        // passed through unchanged.
        PermissionUtils.onRequestPermissionsResult(getActivity(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
    }
}
