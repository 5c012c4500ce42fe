/*
 * Connects ModelListActivity to its layout: it looks up the three tab TextViews, the ViewPager and
 * the back and search icons, writes them into the activity's fields and routes every click to the
 * activity's onViewClicked. The clickable views are also kept in this object's own fields, so
 * unbind can later detach their listeners. Unbind also drops every reference to the activity and
 * its views. All lookups happen at construction, and unbind may run only once.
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

public class ModelListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private ModelListActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131231120;

  private View view2131231122;

  private View view2131231142;

  private View view2131230881;

  private View view2131230908;

  @UiThread
  public ModelListActivity_ViewBinding(ModelListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelListActivity_ViewBinding(final ModelListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id; castView then checks that the
    // view is a TextView, and the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_build, "field 'tvBuild' and method 'onViewClicked'");
    target.tvBuild = Utils.castView(view, R.id.tv_build, "field 'tvBuild'", TextView.class);
    view2131231120 = view;
    // Debounced listener: a second click that arrives before the first has been handled is
    // dropped, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager has no click handler, so its view is not kept for unbind.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131230908 = view;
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
    ModelListActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBuild = null;
    target.tvBuy = null;
    target.tvSend = null;
    target.viewpager = null;

    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
