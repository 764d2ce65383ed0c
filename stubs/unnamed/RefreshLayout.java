package unnamed;

/**
 * Stand-in for the refresh library's RefreshLayout interface: the layout handed to the refresh and
 * load-more listeners. SmartRefreshLayout implements it.
 */
public interface RefreshLayout {

    void autoRefresh();

    void finishRefresh_2();

    void finishLoadMore_2();

    void setNoMoreData_2(boolean noMoreData);
}
