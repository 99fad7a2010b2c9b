/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves: the
 * members this app calls, written from its callers.
 */
package com.github.jdsjlzx.interfaces;

/** Called when the list is scrolled to its last row. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
