// Stand-in for the SmartRefreshLayout library's RefreshLayout interface (not served by any registry
// here): only the members the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh state after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more state after delayed milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
