package com.misarel.mahleforum.utility

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within visibleThreshold items of its end,
 * the top end (older chat messages) or the bottom end. A load is asked for once per growth of
 * the list; a list that shrinks starts counting pages again.
 */
abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val direction: LoadOnScrollDirection = LoadOnScrollDirection.BOTTOM
) : RecyclerView.OnScrollListener() {

    enum class LoadOnScrollDirection { TOP, BOTTOM }

    private val visibleThreshold = 5
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        val nearEnd = if (direction == LoadOnScrollDirection.TOP) {
            layoutManager.findFirstVisibleItemPosition() <= visibleThreshold
        } else {
            layoutManager.findLastVisibleItemPosition() + visibleThreshold >= totalItemCount
        }
        if (!loading && nearEnd) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            loading = true
        }
    }

    abstract fun onLoadMore(current_page: Int, totalItemsCount: Int)
}
