/*
 * Wires SelfBuiltModelActivity's two RecyclerView fields and routes clicks on the back and build
 * views to its onViewClicked. The clicked views are kept in fields so unbind can detach their
 * listeners and drop all references to the activity.
 */
package com.belrinix.enmagicruler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

public class SelfBuiltModelActivity_ViewBinding implements Unbinder {
  private SelfBuiltModelActivity target;

  private View view2131230881;

  private View view2131230761;

  @UiThread
  public SelfBuiltModelActivity_ViewBinding(SelfBuiltModelActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfBuiltModelActivity_ViewBinding(final SelfBuiltModelActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a RecyclerView.
    target.ryType = Utils.findRequiredViewAsType(source, R.id.ry_type, "field 'ryType'", RecyclerView.class);
    target.ryColor = Utils.findRequiredViewAsType(source, R.id.ry_color, "field 'ryColor'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230881 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_build, "method 'onViewClicked'");
    view2131230761 = view;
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
    SelfBuiltModelActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryType = null;
    target.ryColor = null;

    // Clearing the listeners removes the views' references back to the activity.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
