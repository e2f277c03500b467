// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Builds the header of every SmartRefreshLayout.
 */
public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
