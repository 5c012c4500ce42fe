package com.belrinix.enmagicruler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

/**
 * Binds recyview for WalletBillListFragment. unbind nulls it and drops the target, so a second
 * call throws.
 */
public class WalletBillListFragment_ViewBinding implements Unbinder {
  private WalletBillListFragment target;

  @UiThread
  public WalletBillListFragment_ViewBinding(WalletBillListFragment target, View source) {
    this.target = target;

    // Throws if R.id.recyview is absent or is not a RecyclerView.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletBillListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;
  }
}
