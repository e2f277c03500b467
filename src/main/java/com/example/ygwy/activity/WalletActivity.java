/*
 * Shows the user's wallet: the balance, the bound bank cards and the withdrawal records, and sends
 * its three buttons to the income, withdraw and add-card screens. Each onStart fires two
 * independent requests, for wallet data and for cash records, both keyed by the user id kept in
 * SPUtils. Their subscribers run on the main thread, store the parsed bean in a field and call
 * initData. initData draws nothing until both beans are present, so whichever answer arrives
 * second fills the balance and both lists. A reply that LoginOutUtils reports as a failed login
 * logs the user out instead of being parsed.
 */
package com.example.ygwy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ygwy.R;
import com.example.ygwy.adapter.BankCardAdapter;
import com.example.ygwy.adapter.CashCenterAdapter;
import com.example.ygwy.adapter.IncomeDetailAdapter;
import com.example.ygwy.bean.CashCenterBean;
import com.example.ygwy.bean.IncomeBean;
import com.example.ygwy.bean.WalletBean;
import com.example.ygwy.http.HttpRequest;
import com.example.ygwy.util.GsonUtils;
import com.example.ygwy.util.LogUtils;
import com.example.ygwy.util.LoginOutUtils;
import com.example.ygwy.util.SPUtils;
import com.example.ygwy.util.ToastUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {
    @BindView(R.id.wallet_price)
    TextView walletPrice;
    @BindView(R.id.rl_addCard)
    RelativeLayout addCardLayout;
    @BindView(R.id.ll_record)
    LinearLayout recordLayout;
    @BindView(R.id.ll_income)
    LinearLayout incomeLayout;
    @BindView(R.id.bankcardRecyclerView)
    RecyclerView bankcardRecyclerView;
    @BindView(R.id.recordRecyclerView)
    RecyclerView recordRecyclerView;
    @BindView(R.id.incomeRecyclerView)
    RecyclerView incomeRecycleView;
    /**
     * Set to this in onCreate; used for the requests, the adapters and the toasts.
     */
    private Context mContext;
    private BankCardAdapter bankCardAdapter;
    private CashCenterAdapter cashCenterAdapter;
    private IncomeDetailAdapter incomeDetailAdapter;
    /**
     * walletBean and cashCenterBean are filled by their subscribers and act as the readiness check
     * in initData; they are never cleared, so after a later onStart the first reply to arrive
     * already passes the check and redraws with one fresh bean and one from the earlier load.
     */
    private WalletBean walletBean;
    private CashCenterBean cashCenterBean;
    private IncomeBean incomeBean;
    private WalletBean.DataBean.InfoBean infoBean;
    /**
     * Bank card list; stays null until initData has run, and clickBtn reads it to decide whether a
     * withdrawal may start.
     */
    private List<WalletBean.DataBean.ListsBean> listsBeanList;
    private List<CashCenterBean.DataBean.ListBean> recordBeanList;
    private List<IncomeBean.DataBean.ListBean> incomeBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        baseTitle.setText("我的钱包");
        mContext = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    private void initView() {

        getWalletData();
        getCashData();
    }

    @OnClick({R.id.btn_apply_crash, R.id.txtIncome, R.id.txt_add_bankcard})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.txtIncome:
                // 收益明细
                Intent intent = new Intent(this, IncomeDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_apply_crash:
                // 申请提现
                if (listsBeanList != null && listsBeanList.size() > 0) {
                    Intent crashIntent = new Intent(mContext, ApplyCashActivity.class);
                    startActivity(crashIntent);
                } else {
                    ToastUtils.show(mContext, "请添加银行卡");
                }
                break;
            case R.id.txt_add_bankcard:
                // 添加银行卡
                Intent cardIntent = new Intent(this, AddBankCardActivity.class);
                startActivity(cardIntent);
                break;
        }
    }

    /**
     * 获取钱包数据
     */
    private void getWalletData() {
        // The user id is read from SPUtils with an empty-string default; the cast assumes it was
        // stored as a String.
        HttpRequest.getHttpInstance().doGetWalletData((String) SPUtils.get(mContext, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so walletBean keeps its earlier value and
                        // initData is not reached from this request.
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body; a read failure or invalid JSON is
                            // printed by the catches below and the screen keeps its previous
                            // state.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(WalletActivity.this);
                            } else {
                                walletBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), WalletBean.class);
                                // infoBean is taken here rather than in initData, and initData
                                // reads the balance from it.
                                infoBean = walletBean.getData().getInfo();
                                initData();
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
     * 获取我的提现记录
     */
    private void getCashData() {
        // The stored user id is passed as the first and third argument, with an empty string
        // between them.
        HttpRequest.getHttpInstance().doGetCashData((String) SPUtils.get(mContext, "user_id", ""), "", (String) SPUtils.get(this, "user_id", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("MainFragment", "onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("MainFragment", jsonObject.toString());
                            if (LoginOutUtils.getInstense().loginFaild(jsonObject.toString())) {
                                LoginOutUtils.getInstense().logout(WalletActivity.this);
                            } else {
                                // Only the bean is stored; initData pulls the record list out of
                                // it.
                                cashCenterBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), CashCenterBean.class);
                                initData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        // Both answers call this; the screen fills once both beans have come.
        if (walletBean == null || cashCenterBean == null) return;
        LogUtils.E("xwz", "price" + infoBean.getYprice());
        walletPrice.setText(infoBean.getYprice());
        listsBeanList = walletBean.getData().getLists();
        recordBeanList = cashCenterBean.getData().getList();
        LogUtils.e("xwz", "list" + (listsBeanList == null ? 0 : listsBeanList.size()));
        // A non-empty card list hides the add-card prompt; nothing here shows it again, so it
        // stays hidden for the life of this activity.
        if (listsBeanList != null && listsBeanList.size() > 0) {
            addCardLayout.setVisibility(View.GONE);
        }
        // Likewise the records section is only ever switched to visible, and only when at least
        // one record came back.
        if (recordBeanList != null && recordBeanList.size() > 0) {
            recordLayout.setVisibility(View.VISIBLE);
        }
        // Each run builds a new layout manager and adapter for both lists, replacing the previous
        // ones rather than updating their data.
        initBankcardRecycleView();
        initRecordRecycleView();
    }

    private void initBankcardRecycleView() {
        bankcardRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        bankcardRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list is handed to the adapter as is, including when it is null.
        bankCardAdapter = new BankCardAdapter(mContext, R.layout.item_bankcard, listsBeanList);
        bankCardAdapter.setUpFetchEnable(true);
        bankcardRecyclerView.setAdapter(bankCardAdapter);
        LogUtils.e("xwz", "listsBeanlist" + (listsBeanList == null ? 0 : listsBeanList.size()));
    }

    private void initRecordRecycleView() {
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recordRecyclerView.setItemAnimator(new DefaultItemAnimator());
        cashCenterAdapter = new CashCenterAdapter(mContext, R.layout.item_cash, recordBeanList);
        cashCenterAdapter.setUpFetchEnable(true);
        recordRecyclerView.setAdapter(cashCenterAdapter);
    }

    private void initIncomeRecycleView() {
        incomeRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        incomeRecycleView.setItemAnimator(new DefaultItemAnimator());
        incomeDetailAdapter = new IncomeDetailAdapter(mContext, R.layout.item_income, incomeBeanList);
        incomeDetailAdapter.setUpFetchEnable(true);
        incomeRecycleView.setAdapter(incomeDetailAdapter);
    }


}
