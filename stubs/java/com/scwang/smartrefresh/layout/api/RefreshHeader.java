// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header view shown at the top of a SmartRefreshLayout while it is pulled down or refreshing.
 */
public interface RefreshHeader {

    View getView();

    /** Colors: the background first, then the text color. */
    void setPrimaryColors(int... colors);

    /** Shows the pull state; ready means a release now starts the refresh. */
    void onPulling(boolean ready);

    void onRefreshing();
}
