/*
 * ButterKnife binding for WalletPayFragment. Besides assigning recyview, it wires the
 * R.id.btn_chongzhi button to onViewClicked and keeps the button in btnChongzhi so that unbind can
 * remove the listener. unbind throws if it has already run, then nulls target, the fragment's
 * recyview and the button reference.
 */
package com.belrinix.enmagicruler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

public class WalletPayFragment_ViewBinding implements Unbinder {
  private WalletPayFragment target;

  private View btnChongzhi;

  @UiThread
  public WalletPayFragment_ViewBinding(final WalletPayFragment target, View source) {
    this.target = target;

    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "method 'onViewClicked'");
    btnChongzhi = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;

    // Removing the listener stops the button from calling back into a fragment that is no longer
    // bound.
    btnChongzhi.setOnClickListener(null);
    btnChongzhi = null;
  }
}
