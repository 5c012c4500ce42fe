/*
 * Wires ShopSearchActivity. It looks up the three RecyclerViews and the search field in the view
 * tree and stores them in the activity. It then attaches debounced click listeners to the back,
 * search and clean views, and all three call onViewClicked. unbind reverses both steps and can be
 * called only once.
 */
package com.belrinix.enmagicruler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

/**
 * Binds ShopSearchActivity's three grids and search box, and routes the back, search and clean
 * clicks to onViewClicked.
 */
public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  /**
   * Views that are only clicked keep no activity field, so these references exist to detach their
   * listeners.
   */
  private View viewIvBack;

  private View viewBtnSearch;

  private View viewLlClean;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Searches the activity's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // message names the field.
    target.ryNumber = Utils.findRequiredViewAsType(source, R.id.ry_number, "field 'ryNumber'", RecyclerView.class);
    target.ryTag = Utils.findRequiredViewAsType(source, R.id.ry_tag, "field 'ryTag'", RecyclerView.class);
    target.ryHistory = Utils.findRequiredViewAsType(source, R.id.ry_history, "field 'ryHistory'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // All three clicks go to the same method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onViewClicked'");
    viewLlClean = view;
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
    ShopSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.ryNumber = null;
    target.ryTag = null;
    target.ryHistory = null;
    target.etSearch = null;

    // The listeners capture target, so detaching them drops that reference.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewLlClean.setOnClickListener(null);
    viewLlClean = null;
  }
}
