// Stand-in for the SmartRefreshLayout library's OnRefreshListener (not served by any registry
// here): only the members the app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** Called when the content is pulled down past the top edge and released. */
    void onRefresh(RefreshLayout refreshLayout);
}
