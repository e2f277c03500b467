// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container as the listeners and the header creator see it.
 */
public interface RefreshLayout {

    /** Ends the refresh and hides the header. */
    RefreshLayout finishRefresh();

    /** Ends the refresh; success only tells whether new data came. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the load-more and hides the footer, unless no more data is left. */
    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);

    /** With true, a pull-up no longer loads and the footer shows that no more data is left. */
    RefreshLayout setLoadmoreFinished(boolean finished);

    /** Sets the header colors: the background first, then the text color. */
    RefreshLayout setPrimaryColorsId(int... colorResIds);
}
