/*
 * Connects SearchResultActivity's four view fields and back-button handler to its layout, and
 * undoes this on unbind. The constructor assigns the fields by id and makes the back button call
 * onViewClicked through a debouncing listener. Only that button's view is kept, so that unbind can
 * remove its listener.
 */
package com.belrinix.enmagicruler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrinix.enmagicruler.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
	private SearchResultActivity target;

	private View viewIvBack;

	@UiThread
	public SearchResultActivity_ViewBinding(SearchResultActivity target) {
		// Without an explicit root, views are searched from the window's decor view, so
		// setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
		this.target = target;

		View view;
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
		target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tvText1'", TextView.class);
		target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvText2'", TextView.class);
		target.ryResult = Utils.findRequiredViewAsType(source, R.id.ry_result, "field 'ryResult'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		viewIvBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The handler takes no arguments, so the clicked view is not passed on.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchResultActivity target = this.target;
		// Throws on a second unbind, because target is cleared the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etSearch = null;
		target.tvText1 = null;
		target.tvText2 = null;
		target.ryResult = null;

		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
	}
}
