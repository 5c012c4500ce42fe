/*
 * Wires MyWalletActivity's views. The constructor looks up the three tab labels, the pager and the
 * back button in the given view tree, stores the labels and the pager in the activity's fields,
 * and sends all four clicks to onViewClicked. The clicked views are kept so that unbind can remove
 * their listeners and then clear the activity's fields. unbind may run only once.
 */
package com.belrinix.enmagicruler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

/**
 * Fills the fields of MyWalletActivity and sends the back button's and the three tabs' clicks to
 * onViewClicked.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyWalletActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View viewTvRecharge;

  private View viewTvAction;

  private View viewTvBill;

  /**
   * The back button has no field in the activity, so this is its only reference, used to detach
   * its listener.
   */
  private View viewIvBack;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the activity's whole window decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, and the description string names what
    // was being bound in that error.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    viewTvRecharge = view;
    // A debounced listener: taps that arrive right after a handled one are dropped until clicks
    // are re-enabled on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onViewClicked'");
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    viewTvBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back button is looked up only for its click; nothing is cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecharge = null;
    target.tvAction = null;
    target.tvBill = null;
    target.viewpager = null;

    // The anonymous listeners capture target, so detaching them drops those references.
    viewTvRecharge.setOnClickListener(null);
    viewTvRecharge = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewTvBill.setOnClickListener(null);
    viewTvBill = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
