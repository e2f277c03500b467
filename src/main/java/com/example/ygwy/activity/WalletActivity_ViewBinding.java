/*
 * Connects WalletActivity's annotated fields and its clickBtn handler to the views of its layout,
 * and undoes that on unbind. The constructor finds each view by id in the source view, writes it
 * into the matching activity field, and gives three views a debouncing click listener that
 * forwards to clickBtn. Those three views are kept in fields so unbind can remove their listeners;
 * unbind nulls every field and may be called only once.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View btnApplyCrashView;

  private View txtIncomeView;

  private View txtAddBankcardView;

  /**
   * Uses the window's decor view as the source, so the content view must already be set, as
   * WalletActivity.onCreate does before ButterKnife.bind.
   */
  public WalletActivity_ViewBinding(WalletActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view is not of the given class.
    target.walletPrice = Utils.findRequiredViewAsType(source, R.id.wallet_price, "field 'walletPrice'", TextView.class);
    target.addCardLayout = Utils.findRequiredViewAsType(source, R.id.rl_addCard, "field 'addCardLayout'", RelativeLayout.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'recordLayout'", LinearLayout.class);
    target.incomeLayout = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'incomeLayout'", LinearLayout.class);
    target.bankcardRecyclerView = Utils.findRequiredViewAsType(source, R.id.bankcardRecyclerView, "field 'bankcardRecyclerView'", RecyclerView.class);
    target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.recordRecyclerView, "field 'recordRecyclerView'", RecyclerView.class);
    target.incomeRecycleView = Utils.findRequiredViewAsType(source, R.id.incomeRecyclerView, "field 'incomeRecycleView'", RecyclerView.class);
    // The local view is reused for each clickable view, while a field keeps each one for unbind.
    view = Utils.findRequiredView(source, R.id.btn_apply_crash, "method 'clickBtn'");
    btnApplyCrashView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtIncome, "method 'clickBtn'");
    txtIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add_bankcard, "method 'clickBtn'");
    txtAddBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // target is nulled below, so a second call fails here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletPrice = null;
    target.addCardLayout = null;
    target.recordLayout = null;
    target.incomeLayout = null;
    target.bankcardRecyclerView = null;
    target.recordRecyclerView = null;
    target.incomeRecycleView = null;

    // Removing the listeners drops the views' reference to the activity held through the anonymous
    // listeners.
    btnApplyCrashView.setOnClickListener(null);
    btnApplyCrashView = null;
    txtIncomeView.setOnClickListener(null);
    txtIncomeView = null;
    txtAddBankcardView.setOnClickListener(null);
    txtAddBankcardView = null;
  }
}
