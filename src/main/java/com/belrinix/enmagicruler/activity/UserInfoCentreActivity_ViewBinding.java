/*
 * Connects UserInfoCentreActivity's annotated fields and its click handler to views found under a
 * root view, and undoes the link in unbind. The constructor looks up each id, casts it to the
 * field's type and stores it on the activity. For the eight clickable ids it installs a listener
 * that forwards to onViewClicked and keeps its own reference to that view, so unbind can remove
 * the listener later. unbind may run once, and afterwards the activity's view fields are null.
 */
package com.belrinix.enmagicruler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

public class UserInfoCentreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are gone.
   */
  private UserInfoCentreActivity target;

  /**
   * Held only so unbind can detach the click listeners; apart from ivHead, the activity keeps no
   * reference to these clickable views.
   */
  private View ivHeadView;
  private View ivBackView;
  private View btnMessageView;
  private View btnOutView;
  private View ivCentreView;
  private View ivModelView;
  private View ivPackageView;
  private View ivShopView;

  @UiThread
  public UserInfoCentreActivity_ViewBinding(UserInfoCentreActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoCentreActivity_ViewBinding(final UserInfoCentreActivity target,
      View source) {
    this.target = target;

    View view;
    // iv_head is both a bound field and a click target, so it is looked up once and used for both;
    // the description string goes into the exception thrown if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been handled, so a quick double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are fields with no click handling; findRequiredViewAsType looks up and
    // casts in one step and throws if the view is absent or of another type.
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    target.tvDou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tvDou'", TextView.class);
    target.ivJifen = Utils.findRequiredViewAsType(source, R.id.iv_jifen, "field 'ivJifen'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onViewClicked'");
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'onViewClicked'");
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_centre, "method 'onViewClicked'");
    ivCentreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_model, "method 'onViewClicked'");
    ivModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_package, "method 'onViewClicked'");
    ivPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop, "method 'onViewClicked'");
    ivShopView = view;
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
    UserInfoCentreActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivName = null;
    target.tvDou = null;
    target.ivJifen = null;
    target.progress = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // a view that outlives the activity cannot keep it alive.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    ivCentreView.setOnClickListener(null);
    ivCentreView = null;
    ivModelView.setOnClickListener(null);
    ivModelView = null;
    ivPackageView.setOnClickListener(null);
    ivPackageView = null;
    ivShopView.setOnClickListener(null);
    ivShopView = null;
  }
}
