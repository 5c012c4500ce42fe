/*
 * Connects ScanCodeActivity's annotated fields and click handler to views in its layout, and
 * disconnects them again. The constructor looks up each view by id and assigns the five fields. It
 * routes clicks on the tips line, guide overlay, finish and back buttons to onViewClicked through
 * debouncing listeners. It keeps those four clickable views so that unbind can clear their
 * listeners after nulling the fields.
 */
package com.belrinix.enmagicruler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.belrinix.enmagicruler.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound. It is null after unbind, which is how a second unbind is detected.
	 */
	private ScanCodeActivity target;

	private View viewTvTips;
	private View viewFlGuide;
	private View viewIvFinish;
	private View viewIvBack;

	@UiThread
	public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
		// Without an explicit root, views are searched from the window's decor view, so the
		// content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
		this.target = target;

		View view;
		target.zbar = Utils.findRequiredViewAsType(source, R.id.zbar, "field 'zbar'", ZBarView.class);
		// tv_tips is both a field and a click target, so it is found once, then cast, and the raw
		// view is kept for unbind.
		view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
		target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
		viewTvTips = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
		target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.fl_guide, "field 'flGuide' and method 'onViewClicked'");
		target.flGuide = Utils.castView(view, R.id.fl_guide, "field 'flGuide'", FrameLayout.class);
		viewFlGuide = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// iv_finish and iv_back have no fields; they are looked up only to attach listeners, and
		// their references exist only for unbind.
		view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
		viewIvFinish = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		viewIvBack = view;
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
		ScanCodeActivity target = this.target;
		// A second unbind throws instead of clearing the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.zbar = null;
		target.tvTips = null;
		target.ivNext = null;
		target.ivClose = null;
		target.flGuide = null;

		viewTvTips.setOnClickListener(null);
		viewTvTips = null;
		viewFlGuide.setOnClickListener(null);
		viewFlGuide = null;
		viewIvFinish.setOnClickListener(null);
		viewIvFinish = null;
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
	}
}
