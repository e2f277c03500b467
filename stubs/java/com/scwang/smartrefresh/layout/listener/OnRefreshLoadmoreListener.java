// Stand-in for the SmartRefreshLayout 1.0.x library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

/**
 * Both the refresh and the load-more callbacks.
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
