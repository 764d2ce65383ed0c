package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for the refresh library's RefreshLayout interface: the layout handed to the refresh and
 * load-more listeners. SmartRefreshLayout implements it.
 */
public interface RefreshLayout {

    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    void setNoMoreData(boolean noMoreData);
}
