// Stand-in for the pull-to-refresh layout of com.lcodecore.tkrefreshlayout, which no registry
// serves. It wraps one scrolling child: a pull down while the child is at its top calls onRefresh,
// a pull up while it is at its end calls onLoadMore. The child follows the finger while pulled.
// Until finishRefreshing/finishLoadmore ends the running one, no new pull starts.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    /** How far (dp) a pull must go before letting go starts a refresh or load. */
    private static final int PULL_DP = 60;

    private RefreshListenerAdapter listener;
    private final int touchSlop;
    private final float pullDistance;
    private float downY;
    /** 1 pulling down, -1 pulling up, 0 not pulling. */
    private int pulling;
    private boolean refreshing;
    private boolean loadingMore;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = PULL_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
        resetChild();
    }

    public void finishLoadmore() {
        loadingMore = false;
        resetChild();
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetChild() {
        if (child() != null) {
            child().setTranslationY(0);
        }
    }

    /** 1 or -1 when a move of dy from the touch-down starts a pull the child cannot scroll. */
    private int pullFor(float dy) {
        View child = child();
        if (child == null || refreshing || loadingMore) {
            return 0;
        }
        if (dy > touchSlop && !child.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && !child.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pullFor(ev.getY() - downY);
                break;
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    pulling = pullFor(dy);
                }
                if (pulling != 0 && child() != null) {
                    child().setTranslationY(pulling > 0 ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int pulled = pulling;
                pulling = 0;
                resetChild();
                if (pulled > 0 && dy >= pullDistance) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (pulled < 0 && -dy >= pullDistance) {
                    loadingMore = true;
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                resetChild();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
