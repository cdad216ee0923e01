/*
 * Loads sections one manager at a time by walking the managers in list order and asking the first
 * Ready one to load items. The walk runs after load, on each downward scroll and on each state
 * change other than Busy, but after the first load it runs only when the list is near its end. A
 * Busy manager stops the walk, so managers load strictly in sequence, and Loaded managers are
 * skipped. Because onStateChanged re-runs the walk, loading chains from one manager to the next
 * while the bottom stays within listScrollThreshold.
 */
package com.solveren.tise.components.sectionslist.managers.coordinator

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solveren.tise.components.sectionslist.managers.AbsSectionItemAdapterManager
import com.solveren.tise.kotlinext.delayOnBackground

import timber.log.Timber

/**
 * Coordinates all AbsSectionItemAdapterManager instances
 */
class SectionAdapterManagerCoordinatorImpl(private val recyclerView: RecyclerView,
                                           private val lifecycleCoroutineScope: LifecycleCoroutineScope,
                                           private var sectionManagers: List<AbsSectionItemAdapterManager>,
                                           private var listScrollThreshold: Int) : SectionAdapterManagerCoordinator {

    companion object {
        private const val TAG: String = "SectionAdapterManagerCoordinator"
    }

    override fun load(managers: List<AbsSectionItemAdapterManager>) {
        Timber.tag(TAG).d("load()")
        sectionManagers = managers
        // isFirstLoad true skips the end-of-list check, so the first Ready manager loads even when
        // the list is far from its bottom.
        delayOnBackground(lifecycleCoroutineScope, 50) {
            loadSections(true)
        }
    }

    override fun onListScrolled(recyclerView: RecyclerView, layoutManager: GridLayoutManager, dy: Int) {
        // Only downward scrolls (positive dy) can start loading, and upward or zero scrolls are
        // ignored.
        if (dy > 0) {
            Timber.tag(TAG).d("onListScrolled()")
            loadSections(false)
        }
    }

    override fun onStateChanged(manager: AbsSectionItemAdapterManager, newState: SectionAdapterManagerState) {
        // Busy means a manager has just started loading, while Ready or Loaded lets the walk move
        // on to the next manager.
        if (newState != SectionAdapterManagerState.Busy) {
            delayOnBackground(lifecycleCoroutineScope, 50) {
                Timber.tag(TAG).d("onStateChanged(), manager: ${manager.javaClass.simpleName}")
                loadSections(false)
            }
        }
    }

    private fun loadSections(isFirstLoad: Boolean) {
        if (isFirstLoad || isEndOfTheList()) {
            // The first Ready manager is started and the walk returns, so each walk makes at most
            // one loadItems call. An empty list does nothing.
            for (manager in sectionManagers) {
                val state = manager.state
                if (state == SectionAdapterManagerState.Ready) {
                    Timber.tag(TAG).d("loadItems, manager: ${manager.javaClass.simpleName}")
                    manager.loadItems()
                    return
                } else if (state == SectionAdapterManagerState.Busy) {
                    return
                }
            }
        }
    }

    private fun isEndOfTheList(): Boolean {
        val offset = recyclerView.computeVerticalScrollOffset()
        val extent = recyclerView.computeVerticalScrollExtent()
        // range is the total scrollable distance and result is what remains to the bottom. For
        // example, range 1000 and offset 850 give result 150, which counts as the end with
        // threshold 200 but not with 100.
        val range = recyclerView.computeVerticalScrollRange() - extent
        val result = range - offset
        Timber.tag(TAG).d("Range: $range, Offset: $offset, Result: $result")
        // A range of 0 means the content does not scroll at all, so it counts as the end and
        // loading is never blocked by a short list.
        return (range == 0 || result <= listScrollThreshold)
    }
}
