// Stand-in for the SmartRefreshLayout library's OnLoadMoreListener (not served by any registry
// here): only the members the app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    /** Called when the content is pulled up past the bottom edge and released. */
    void onLoadMore(RefreshLayout refreshLayout);
}
