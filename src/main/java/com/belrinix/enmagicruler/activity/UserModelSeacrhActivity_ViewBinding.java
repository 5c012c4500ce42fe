/*
 * Binds UserModelSeacrhActivity's seven view fields and sends taps on the back button and the
 * clear-history row to onViewClicked; unbind reverses this. The activity has its views only after
 * this constructor runs, and after unbind they are null. Code that uses a view field outside that
 * span finds no view.
 */
package com.belrinix.enmagicruler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

public class UserModelSeacrhActivity_ViewBinding implements Unbinder {
  private UserModelSeacrhActivity target;

  /**
   * Kept only so unbind can remove the listeners from the two clickable views; neither view has a
   * field on the activity.
   */
  private View ivBackView;
  private View llCleanView;

  @UiThread
  public UserModelSeacrhActivity_ViewBinding(UserModelSeacrhActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserModelSeacrhActivity_ViewBinding(final UserModelSeacrhActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has another view type, so a
    // layout that drops one of these views stops binding here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ryHistory = Utils.findRequiredViewAsType(source, R.id.ry_history, "field 'ryHistory'", RecyclerView.class);
    target.svHistory = Utils.findRequiredViewAsType(source, R.id.sv_history, "field 'svHistory'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ryResult = Utils.findRequiredViewAsType(source, R.id.ry_result, "field 'ryResult'", RecyclerView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onViewClicked'");
    llCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserModelSeacrhActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ryHistory = null;
    target.svHistory = null;
    target.tvTitle = null;
    target.ryResult = null;
    target.llResult = null;
    target.progress = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCleanView.setOnClickListener(null);
    llCleanView = null;
  }
}
