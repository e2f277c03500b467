/*
 * Connects IdentityAuthenticationActivity to its layout through ButterKnife's Unbinder. The
 * constructor finds two card images and three text views and stores them in the activity's fields.
 * It also wires four clickable views (both cards, back and identityFinish) to the activity's
 * single clickBtn method. The clickable views are also kept here so that unbind can later detach
 * their listeners. unbind may run once only, and afterwards the activity's bound fields are null.
 */
package com.example.ygwy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ygwy.R;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  private IdentityAuthenticationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields serve
   * the same role.
   */
  private View cardPositiveView;

  private View cardNegativeView;

  private View backView;

  private View identityFinishView;

  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthenticationActivity_ViewBinding(final IdentityAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the quoted text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.card_positive, "field 'positiveCard' and method 'clickBtn'");
    // castView fails if the found view is not an ImageView.
    target.positiveCard = Utils.castView(view, R.id.card_positive, "field 'positiveCard'", ImageView.class);
    cardPositiveView = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled; each
    // listener forwards the clicked view, so clickBtn must tell the four sources apart by that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_negative, "field 'negativeCard' and method 'clickBtn'");
    target.negativeCard = Utils.castView(view, R.id.card_negative, "field 'negativeCard'", ImageView.class);
    cardNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    target.identityName = Utils.findRequiredViewAsType(source, R.id.identityName, "field 'identityName'", TextView.class);
    target.identityCard = Utils.findRequiredViewAsType(source, R.id.identityCard, "field 'identityCard'", TextView.class);
    target.identityAddress = Utils.findRequiredViewAsType(source, R.id.identityAddress, "field 'identityAddress'", TextView.class);
    // Back and identityFinish get listeners only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBtn'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.identityFinish, "method 'clickBtn'");
    identityFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityAuthenticationActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positiveCard = null;
    target.negativeCard = null;
    target.identityName = null;
    target.identityCard = null;
    target.identityAddress = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from staying
    // reachable through these views.
    cardPositiveView.setOnClickListener(null);
    cardPositiveView = null;
    cardNegativeView.setOnClickListener(null);
    cardNegativeView = null;
    backView.setOnClickListener(null);
    backView = null;
    identityFinishView.setOnClickListener(null);
    identityFinishView = null;
  }
}
