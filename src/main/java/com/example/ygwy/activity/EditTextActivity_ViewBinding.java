/*
 * Connects EditTextActivity to its layout by finding the nickname field and attaching click
 * listeners for back and save, both of which call clickBtn. The two clicked views are kept in
 * fields so that unbind can detach their listeners. Each listener is a DebouncingOnClickListener,
 * which ignores a repeated click that arrives in quick succession, so a fast double tap on save
 * reaches clickBtn once.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class EditTextActivity_ViewBinding implements Unbinder {
    private EditTextActivity target;

    private View backView;

    private View saveView;

    public EditTextActivity_ViewBinding(EditTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
        this.target = target;

        View view;
        target.nickEdit = Utils.findRequiredViewAsType(source, R.id.nick_edit, "field 'nickEdit'", EditText.class);
        // findRequiredView throws if the id is absent, and the string names the bound method in
        // that error message.
        view = Utils.findRequiredView(source, R.id.back, "method 'clickBtn'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'clickBtn'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBtn(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EditTextActivity target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickEdit = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding a reference to it.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
