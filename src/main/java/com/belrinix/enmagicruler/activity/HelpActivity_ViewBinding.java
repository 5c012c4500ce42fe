/*
 * Wires HelpActivity to its layout: four text views and a RecyclerView are found and stored in the
 * activity's fields, and the four text views plus the back icon get listeners that all call
 * onViewClicked(View) with the clicked view. The constructor needs the layout already set; unbind
 * undoes each step and may run only once.
 */
package com.belrinix.enmagicruler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind call is detected.
   */
  private HelpActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after clearing
   * those fields.
   */
  private View tvMcjcView;
  private View tvYxjcView;
  private View tvBuildModelView;
  private View tvShopModelView;
  private View ivBackView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent, instead of
    // leaving a null to fail later.
    view = Utils.findRequiredView(source, R.id.tv_mcjc, "field 'tvMcjc' and method 'onViewClicked'");
    target.tvMcjc = Utils.castView(view, R.id.tv_mcjc, "field 'tvMcjc'", TextView.class);
    tvMcjcView = view;
    // Debounced so rapid repeat taps are collapsed; the clicked view is passed on so onViewClicked
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yxjc, "field 'tvYxjc' and method 'onViewClicked'");
    target.tvYxjc = Utils.castView(view, R.id.tv_yxjc, "field 'tvYxjc'", TextView.class);
    tvYxjcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_build_model, "field 'tvBuildModel' and method 'onViewClicked'");
    target.tvBuildModel = Utils.castView(view, R.id.tv_build_model, "field 'tvBuildModel'", TextView.class);
    tvBuildModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_model, "field 'tvShopModel' and method 'onViewClicked'");
    target.tvShopModel = Utils.castView(view, R.id.tv_shop_model, "field 'tvShopModel'", TextView.class);
    tvShopModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    // The back icon has no activity field, so unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind throw here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMcjc = null;
    target.tvYxjc = null;
    target.tvBuildModel = null;
    target.tvShopModel = null;
    target.recyview = null;

    tvMcjcView.setOnClickListener(null);
    tvMcjcView = null;
    tvYxjcView.setOnClickListener(null);
    tvYxjcView = null;
    tvBuildModelView.setOnClickListener(null);
    tvBuildModelView = null;
    tvShopModelView.setOnClickListener(null);
    tvShopModelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
