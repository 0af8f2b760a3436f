// Stands in for LRecyclerView's refresh listener.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    /** A refresh was started. */
    void onRefresh();
}
