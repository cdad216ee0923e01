/*
 * Scroll callback carrying the vertical delta dy, and the coordinator implementation acts only
 * when dy is positive.
 */
package com.solveren.tise.components.sectionslist.managers.coordinator

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

interface SectionListScrollListener {
    fun onListScrolled(recyclerView: RecyclerView, layoutManager: GridLayoutManager, dy: Int)
}
