/*
 * Fills SignUpSuccessActivity's taskRecyclerView from a view tree, the window's decor view when no
 * source is given, and sets it back to null on unbind. The lookup fails with the field name if the
 * id is missing or is not a RecyclerView.
 */
package com.example.ygwy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class SignUpSuccessActivity_ViewBinding implements Unbinder {
  private SignUpSuccessActivity target;

  public SignUpSuccessActivity_ViewBinding(SignUpSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpSuccessActivity_ViewBinding(SignUpSuccessActivity target, View source) {
    this.target = target;

    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.taskRecyclerView, "field 'taskRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignUpSuccessActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRecyclerView = null;
  }
}
