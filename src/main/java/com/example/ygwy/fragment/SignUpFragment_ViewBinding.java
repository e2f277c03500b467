/*
 * Finds the indicator and the pager by id for a SignUpFragment and clears them again in unbind.
 * Both ids must exist in the layout with these types, or construction throws.
 */
package com.example.ygwy.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.ygwy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SignUpFragment_ViewBinding implements Unbinder {
    private SignUpFragment target;

    @UiThread
    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        this.target = target;

        target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
        target.mVpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mVpOrder'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagic = null;
        target.mVpOrder = null;
    }
}
