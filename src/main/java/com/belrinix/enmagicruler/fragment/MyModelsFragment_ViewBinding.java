package com.belrinix.enmagicruler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

/**
 * Binds recyview for MyModelsFragment and its subclasses. unbind nulls it and drops the target, so a second unbind throws.
 */
public class MyModelsFragment_ViewBinding implements Unbinder {
  private MyModelsFragment target;

  @UiThread
  public MyModelsFragment_ViewBinding(MyModelsFragment target, View source) {
    this.target = target;

    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyModelsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;
  }
}
