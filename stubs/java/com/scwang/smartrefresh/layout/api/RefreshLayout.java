// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by the Maven registry.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Whether a pull down may start a refresh. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether a pull up may start loading more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Starts a refresh as if pulled down: the refresh listener is called from the main loop. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends loading more and marks that there is nothing more to load. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** While set, a pull up no longer starts loading more; setting it also ends a load in progress. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshState getState();
}
