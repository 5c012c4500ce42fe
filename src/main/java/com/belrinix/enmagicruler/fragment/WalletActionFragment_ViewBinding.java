/*
 * ButterKnife binding for WalletActionFragment. The constructor finds five required views by id in
 * the inflated layout, casts each to its declared type and stores it in the matching fragment
 * field, throwing if any is missing or of the wrong type. unbind nulls those same five fields and
 * its target, so a second unbind hits the guard and throws IllegalStateException.
 */
package com.belrinix.enmagicruler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

public class WalletActionFragment_ViewBinding implements Unbinder {
  private WalletActionFragment target;

  @UiThread
  public WalletActionFragment_ViewBinding(WalletActionFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubheading = Utils.findRequiredViewAsType(source, R.id.tv_subheading, "field 'tvSubheading'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActionFragment target = this.target;
    // target is non-null from construction until the first unbind, so it serves as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubheading = null;
    target.ivImage = null;
    target.tvDescribe = null;
    target.tvDescription = null;
  }
}
