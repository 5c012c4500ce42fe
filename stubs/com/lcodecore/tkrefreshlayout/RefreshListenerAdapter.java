// Stand-in for the pull-to-refresh library's listener (com.lcodecore.tkrefreshlayout), which no
// registry serves: only the two callbacks the app overrides, both doing nothing by default.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Called once a pull down past the top is let go. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Called once a pull up past the end is let go. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
