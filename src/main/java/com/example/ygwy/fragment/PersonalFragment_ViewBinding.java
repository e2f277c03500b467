/*
 * Connects a PersonalFragment to its inflated layout for ButterKnife. The constructor finds each
 * annotated field by id and assigns it into the fragment. It also attaches a debouncing click
 * listener to each of the thirteen click ids, and every listener forwards to clickBtn. The
 * click-only views are kept in fields here so that unbind can detach their listeners later. unbind
 * undoes both steps once: it nulls the fragment's view fields and the stored views, and it throws
 * on a second call.
 */
package com.example.ygwy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;
import com.example.ygwy.view.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings were already
     * released.
     */
    private PersonalFragment target;

    /**
     * These views hold the click listeners and are kept only so unbind can remove them.
     * personal_service's view is also assigned to the fragment's field.
     */
    private View personalServiceView;

    private View personalRelView;

    private View personalIncomeView;

    private View personalWalletView;

    private View personalCashView;

    private View personalMessageView;

    private View personalCollectView;

    private View llAllView;

    private View llSignedView;

    private View llDoingView;

    private View llFinishView;

    private View llNewTaskView;

    private View llCloseView;

    /**
     * Every lookup is required. If the layout lacks one of these ids, or a view has a different
     * type, ButterKnife throws and the fragment's view cannot be created.
     */
    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        // Reused for each click target in turn. Each one is copied into its own field before the
        // next lookup replaces it.
        View view;
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
        target.personalNickName = Utils.findRequiredViewAsType(source, R.id.personalNickName, "field 'personalNickName'", TextView.class);
        target.personalMoney = Utils.findRequiredViewAsType(source, R.id.personal_money, "field 'personalMoney'", TextView.class);
        target.signedPoint = Utils.findRequiredViewAsType(source, R.id.signedPoint, "field 'signedPoint'", TextView.class);
        target.doingPoint = Utils.findRequiredViewAsType(source, R.id.doingPoint, "field 'doingPoint'", TextView.class);
        target.finishPoint = Utils.findRequiredViewAsType(source, R.id.finishPoint, "field 'finishPoint'", TextView.class);
        target.newTaskLayout = Utils.findRequiredViewAsType(source, R.id.personal_newtask, "field 'newTaskLayout'", LinearLayout.class);
        target.taskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'taskName'", TextView.class);
        target.taskStatus = Utils.findRequiredViewAsType(source, R.id.taskStatus, "field 'taskStatus'", TextView.class);
        target.taskEndTime = Utils.findRequiredViewAsType(source, R.id.taskEndTime, "field 'taskEndTime'", TextView.class);
        // personal_service is both a bound field and a click target. It is looked up once, cast to
        // RelativeLayout for the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.personal_service, "field 'personal_service' and method 'clickBtn'");
        target.personal_service = Utils.castView(view, R.id.personal_service, "field 'personal_service'", RelativeLayout.class);
        personalServiceView = view;
        // DebouncingOnClickListener ignores further clicks until a post on the main thread
        // re-enables it, so a quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // clickBtn receives the clicked view and chooses its action by the view's id.
                target.clickBtn(clicked);
            }
        });
        // close_tv is bound only as a field. Taps on the closing tab go through ll_close.
        target.close_tv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'close_tv'", TextView.class);
        // The remaining ids are click-only. Each gets no fragment field, only a stored view and a
        // listener forwarding to clickBtn.
        view = Utils.findRequiredView(source, R.id.personal_rel, "method 'clickBtn'");
        personalRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_income, "method 'clickBtn'");
        personalIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_wallet, "method 'clickBtn'");
        personalWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_cash, "method 'clickBtn'");
        personalCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_message, "method 'clickBtn'");
        personalMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_collect, "method 'clickBtn'");
        personalCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'clickBtn'");
        llAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_signed, "method 'clickBtn'");
        llSignedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_doing, "method 'clickBtn'");
        llDoingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_finish, "method 'clickBtn'");
        llFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        // ll_newTask forwards to clickBtn like the others. clickBtn itself skips the tap while no
        // reply has been parsed.
        view = Utils.findRequiredView(source, R.id.ll_newTask, "method 'clickBtn'");
        llNewTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_close, "method 'clickBtn'");
        llCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
    }

    /**
     * Must be called at most once per binding; a second call finds target null and throws.
     */
    @Override
    public void unbind() {
        PersonalFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call trips the guard above even if
        // a step below throws.
        this.target = null;

        // Dropping the fragment's view references lets the old view hierarchy be collected while
        // the fragment instance lives on.
        target.userIcon = null;
        target.personalNickName = null;
        target.personalMoney = null;
        target.signedPoint = null;
        target.doingPoint = null;
        target.finishPoint = null;
        target.newTaskLayout = null;
        target.taskName = null;
        target.taskStatus = null;
        target.taskEndTime = null;
        target.personal_service = null;
        target.close_tv = null;

        // Each listener holds the fragment through its captured target. Removing the listener
        // breaks that link before the view reference is dropped.
        personalServiceView.setOnClickListener(null);
        personalServiceView = null;
        personalRelView.setOnClickListener(null);
        personalRelView = null;
        personalIncomeView.setOnClickListener(null);
        personalIncomeView = null;
        personalWalletView.setOnClickListener(null);
        personalWalletView = null;
        personalCashView.setOnClickListener(null);
        personalCashView = null;
        personalMessageView.setOnClickListener(null);
        personalMessageView = null;
        personalCollectView.setOnClickListener(null);
        personalCollectView = null;
        llAllView.setOnClickListener(null);
        llAllView = null;
        llSignedView.setOnClickListener(null);
        llSignedView = null;
        llDoingView.setOnClickListener(null);
        llDoingView = null;
        llFinishView.setOnClickListener(null);
        llFinishView = null;
        llNewTaskView.setOnClickListener(null);
        llNewTaskView = null;
        llCloseView.setOnClickListener(null);
        llCloseView = null;
    }
}
