/*
 * Connects ModelListToUpLoadActivity to its layout: it fills the activity's RecyclerView and
 * TwinklingRefreshLayout fields and routes clicks on the back icon and the upload button to
 * onViewClicked. The two clickable views are kept here so unbind can remove their listeners and
 * clear the activity's view fields. Unbind works once and throws on a second call.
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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ModelListToUpLoadActivity_ViewBinding implements Unbinder {
  private ModelListToUpLoadActivity target;

  private View view2131230881;

  private View view2131230778;

  @UiThread
  public ModelListToUpLoadActivity_ViewBinding(ModelListToUpLoadActivity target) {
    // Looks views up from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelListToUpLoadActivity_ViewBinding(final ModelListToUpLoadActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups fail at once if the id is missing from the layout or the view has another
    // type.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.twinklingrefreshlayout = Utils.findRequiredViewAsType(source, R.id.twinklingrefreshlayout, "field 'twinklingrefreshlayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
    view2131230778 = view;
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
    ModelListToUpLoadActivity target = this.target;
    // target also serves as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;
    target.twinklingrefreshlayout = null;

    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
