// Stands in for LRecyclerView's load-more listener.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    /** The list reached its last item: load the next page. */
    void onLoadMore();
}
