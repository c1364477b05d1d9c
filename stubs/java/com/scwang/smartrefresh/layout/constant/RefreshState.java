// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by the Maven registry.
package com.scwang.smartrefresh.layout.constant;

/** What a refresh layout is doing: idle, being pulled, refreshing or loading more. */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading
}
