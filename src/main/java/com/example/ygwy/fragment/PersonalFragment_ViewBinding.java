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
    private PersonalFragment target;

    private View view7f080183;

    private View view7f080182;

    private View view7f08017e;

    private View view7f080185;

    private View view7f08017c;

    private View view7f08017f;

    private View view7f08017d;

    private View view7f080130;

    private View view7f08013a;

    private View view7f080133;

    private View view7f080134;

    private View view7f080137;

    private View view7f080132;

    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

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
        // personal_service is both a bound field and a click source, so it is looked up once and
        // cast, and the same view is stored for unbind.
        view = Utils.findRequiredView(source, R.id.personal_service, "field 'personal_service' and method 'clickBtn'");
        target.personal_service = Utils.castView(view, R.id.personal_service, "field 'personal_service'", RelativeLayout.class);
        view7f080183 = view;
        // DebouncingOnClickListener drops a second click posted before the first is handled, so a
        // double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        target.close_tv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'close_tv'", TextView.class);
        // The remaining click sources have no field in the fragment and exist here only to forward
        // taps to clickBtn.
        view = Utils.findRequiredView(source, R.id.personal_rel, "method 'clickBtn'");
        view7f080182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_income, "method 'clickBtn'");
        view7f08017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_wallet, "method 'clickBtn'");
        view7f080185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_cash, "method 'clickBtn'");
        view7f08017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_message, "method 'clickBtn'");
        view7f08017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_collect, "method 'clickBtn'");
        view7f08017d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'clickBtn'");
        view7f080130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_signed, "method 'clickBtn'");
        view7f08013a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_doing, "method 'clickBtn'");
        view7f080133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_finish, "method 'clickBtn'");
        view7f080134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_newTask, "method 'clickBtn'");
        view7f080137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_close, "method 'clickBtn'");
        view7f080132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn(p0);
            }
        });
    }

    /**
     * A second call throws, since target is cleared on the first; the fields are nulled so the
     * fragment no longer holds the view tree.
     */
    @Override
    public void unbind() {
        PersonalFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Removing the listeners drops their reference to target, which the anonymous classes
        // captured.
        view7f080183.setOnClickListener(null);
        view7f080183 = null;
        view7f080182.setOnClickListener(null);
        view7f080182 = null;
        view7f08017e.setOnClickListener(null);
        view7f08017e = null;
        view7f080185.setOnClickListener(null);
        view7f080185 = null;
        view7f08017c.setOnClickListener(null);
        view7f08017c = null;
        view7f08017f.setOnClickListener(null);
        view7f08017f = null;
        view7f08017d.setOnClickListener(null);
        view7f08017d = null;
        view7f080130.setOnClickListener(null);
        view7f080130 = null;
        view7f08013a.setOnClickListener(null);
        view7f08013a = null;
        view7f080133.setOnClickListener(null);
        view7f080133 = null;
        view7f080134.setOnClickListener(null);
        view7f080134 = null;
        view7f080137.setOnClickListener(null);
        view7f080137 = null;
        view7f080132.setOnClickListener(null);
        view7f080132 = null;
    }
}
