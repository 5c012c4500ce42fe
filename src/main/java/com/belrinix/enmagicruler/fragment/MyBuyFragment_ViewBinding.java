package com.belrinix.enmagicruler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

/**
 * Binds recyview for MyBuyFragment. unbind nulls it and drops the target, so a second unbind throws.
 */
public class MyBuyFragment_ViewBinding implements Unbinder {
  private MyBuyFragment target;

  @UiThread
  public MyBuyFragment_ViewBinding(MyBuyFragment target, View source) {
    this.target = target;

    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;
  }
}
