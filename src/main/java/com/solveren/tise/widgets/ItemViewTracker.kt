/*
 * Reports a list item as viewed through onViewItem once at least half of it has stayed visible for
 * 500 ms. onScrolled records when each qualifying position became visible. checkItemsToBeTracked
 * runs on each scroll and from a delayed job, fires for entries that are old enough and moves them
 * into the tracked sets. An item that drops below the threshold becomes eligible again, and the
 * session set flags repeat reports.
 */
package com.solveren.tise.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.kotlinext.delayOnLifecycle
import kotlinx.coroutines.Job
import timber.log.Timber

abstract class ItemViewTracker : RecyclerView.OnScrollListener() {
    private val itemsToBeTracked by lazy {
        hashMapOf<Int, Long>()
    }
    private val itemsTracked by lazy {
        hashSetOf<Int>()
    }
    private val itemsTrackedInSession by lazy {
        hashSetOf<Int>()
    }

    private var delayJob: Job? = null
    open fun onViewItem(isInSamePageSession: Boolean, adapterPosition: Int) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // A zero-dy callback while the list is at the top clears the pending and tracked items but
        // not the session set. Items seen again after that are reported with isInSamePageSession
        // true.
        if (dy == 0 && !recyclerView.canScrollVertically(-1)) {
            itemsToBeTracked.clear()
            itemsTracked.clear()
            cancelDelayJob()
        }

        checkItemsToBeTracked()
        for (pos in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
            val vw = layoutManager.findViewByPosition(pos)
            if (vw != null) {
                val visiblePercentage = vw.getVisiblePercentageOfView()
                if (visiblePercentage >= VISIBILITY_THRESHOLD_IN_PERCENTAGE) {
                    if (!itemsToBeTracked.containsKey(pos) && !itemsTracked.contains(pos)) {
                        itemsToBeTracked[pos] = System.currentTimeMillis()
                    }
                } else {
                    // Dropping below 50% also forgets the item as tracked, so it can be reported
                    // again after it comes back into view.
                    itemsToBeTracked.remove(pos)
                    itemsTracked.remove(pos)
                }
            }
        }
        // Only one delayed check is kept pending: a new one starts only when none is active, so
        // fast scrolling does not queue many.
        if (delayJob?.isActive != true) {
            delayJob = recyclerView.delayOnLifecycle(MIN_TIME_SPENT_THRESHOLD_IN_MILLIS) {
                checkItemsToBeTracked()
            }
        }
        super.onScrolled(recyclerView, dx, dy)
    }

    private fun checkItemsToBeTracked() {
        val iterator = itemsToBeTracked.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (itemsTracked.contains(entry.key)) {
                iterator.remove()
                continue
            }
            val timeSpentInMillis = System.currentTimeMillis() - entry.value
            if (timeSpentInMillis >= MIN_TIME_SPENT_THRESHOLD_IN_MILLIS) {
                val isAlreadyTracked = itemsTrackedInSession.contains(entry.key)
                Timber.d("Item in position is ready to be tracked: position: ${entry.key}, isInSameSession: $isAlreadyTracked")
                onViewItem(isAlreadyTracked, entry.key)
                itemsTracked.add(entry.key)
                itemsTrackedInSession.add(entry.key)
                iterator.remove()
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Any state change cancels the pending check. A new one is scheduled only on idle, 500 ms
        // later, to catch items that stopped in view.
        cancelDelayJob()
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            delayJob = recyclerView.delayOnLifecycle(MIN_TIME_SPENT_THRESHOLD_IN_MILLIS) {
                checkItemsToBeTracked()
            }
        }
    }

    private fun cancelDelayJob() {
        delayJob?.cancel()
        delayJob = null
    }

    private fun View.getVisiblePercentageOfView(): Double {
        val rect = Rect()
        val hasVisibleRect = getLocalVisibleRect(rect)
        // For example, 250 px visible of a 400 px tall view gives 62.5. A view with no visible
        // rect returns 0 instead.
        val percentage: Double = (rect.height().toDouble() / this.measuredHeight) * 100

        if (!hasVisibleRect) {
            return 0.toDouble()
        }
        return percentage
    }

    companion object {
        private const val MIN_TIME_SPENT_THRESHOLD_IN_MILLIS = 500L
        private const val VISIBILITY_THRESHOLD_IN_PERCENTAGE = 50
    }
}
