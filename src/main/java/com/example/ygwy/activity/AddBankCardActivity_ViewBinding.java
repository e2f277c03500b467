/*
 * Connects AddBankCardActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view by id, assigns it to the activity, and routes taps on
 * the cancel and finish buttons to clickBtn. unbind reverses this once, clearing the activity's
 * fields and the buttons' listeners. The two button views are kept in fields so their listeners
 * can still be removed then.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    private View cancelView;
    private View btnFinishView;

    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // Binds against the window's decor view, so the lookups search whatever setContentView
        // installed. That call must have been made before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes this throw; the quoted text names the field
        // in that error.
        target.card_user = Utils.findRequiredViewAsType(source, R.id.card_user, "field 'card_user'", TextView.class);
        target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", EditText.class);
        target.card_number = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'card_number'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'clickBtn'");
        cancelView = view;
        // The debouncing listener drops rapid repeat clicks before they reach clickBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'clickBtn'");
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card_user = null;
        target.card_name = null;
        target.card_number = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through their click handlers.
        cancelView.setOnClickListener(null);
        cancelView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
