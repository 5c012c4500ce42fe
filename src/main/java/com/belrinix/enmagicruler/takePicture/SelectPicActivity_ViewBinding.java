/*
 * Binds SelectPicActivity's four clickable views to its onViewClicked handler and releases them
 * again. The constructor finds each view by id under the source view and keeps a reference for
 * cleanup. It then installs a DebouncingOnClickListener that forwards the clicked view to the
 * activity. unbind first nulls the target, so a second call throws, and then removes every
 * listener and drops each view reference.
 */
package com.belrinix.enmagicruler.takePicture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

public class SelectPicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SelectPicActivity target;

  private View viewTakePhoto;

  private View viewPickPhoto;

  private View viewCancel;

  private View viewDialogLayout;

  @UiThread
  public SelectPicActivity_ViewBinding(SelectPicActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPicActivity_ViewBinding(final SelectPicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the text names the method that
    // needed the view in that error.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onViewClicked'");
    viewTakePhoto = view;
    // Debouncing ignores repeat clicks in quick succession, so one tap does not start a capture
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pick_photo, "method 'onViewClicked'");
    viewPickPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_layout, "method 'onViewClicked'");
    viewDialogLayout = view;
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
    SelectPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewPickPhoto.setOnClickListener(null);
    viewPickPhoto = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDialogLayout.setOnClickListener(null);
    viewDialogLayout = null;
  }
}
