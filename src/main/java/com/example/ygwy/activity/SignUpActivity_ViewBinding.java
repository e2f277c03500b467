/*
 * Fills SignUpSuccessActivity's sibling, SignUpActivity, with its two bound views by looking up
 * their ids in a view tree, the window's decor view when no source is given, and clears them again
 * on unbind. Each lookup fails with the quoted field name if the id is missing or the view has the
 * wrong type.
 */
package com.example.ygwy.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ygwy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
    target.mVpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpOrder'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // Unbinding is allowed once; a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagic = null;
    target.mVpOrder = null;
  }
}
