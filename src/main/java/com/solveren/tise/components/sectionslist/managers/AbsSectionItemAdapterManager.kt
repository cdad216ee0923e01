/*
 * Base for managers that each own a contiguous range of positions in a shared adapter for one
 * Section. The inclusive bounds adapterStart and adapterEnd are -1 while nothing is placed.
 * Callers shift the range with moveItemsBy and shrink it with removeItemsFromEnd. Subclasses
 * implement loadItems and report results through ItemListener, and state changes reach
 * stateChangeListener only when the value actually differs.
 */
package com.solveren.tise.components.sectionslist.managers

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerStateChangeListener
import com.solveren.tise.domain.model.cards.Section

abstract class AbsSectionItemAdapterManager (
    protected val context: Context,
    val section: Section,
    protected val itemListener: ItemListener,
    private val stateChangeListener: SectionAdapterManagerStateChangeListener
) {
    var state = SectionAdapterManagerState.Ready
        protected set(value) {
            // Assigning the current state again does not notify the listener.
            val stateChanged = field != value
            field = value
            if (stateChanged){
                stateChangeListener.onStateChanged(this, value)
            }
        }
    /**
     * Both bounds are inclusive adapter positions, and -1 marks an unassigned range.
     */
    var adapterStart = -1
    var adapterEnd = -1

    open fun reset(){
        state = SectionAdapterManagerState.Ready
        adapterStart = -1
        adapterEnd = -1
    }

    open fun onDestroyed(){}

    fun moveItemsBy(offSet: Int){
        adapterStart += offSet
        adapterEnd += offSet
    }

    fun removeItemsFromEnd(count: Int){
        adapterEnd -= count
        // For example, a range of 5..7 with 3 items removed leaves end 4, which is below 5, so
        // reset returns the state to Ready and both bounds to -1.
        if (adapterEnd < adapterStart){
            //the items for this adapter are fully removed
            reset()
        }
    }

    fun getItemCount(): Int {
        // Returns 0 while either bound is -1; a range of 5..7 gives 3.
        return if (adapterStart > -1 && adapterEnd > -1){
            adapterEnd - adapterStart + 1
        } else 0
    }

    open fun getListItemCount(): Int {
        // Unlike getItemCount, this has no -1 check, so an unassigned range gives -1 - (-1) + 1 =
        // 1.
        return adapterEnd - adapterStart + 1
    }

    open fun getListPosition(adapterPosition: Int): Int {
        // Positions after adapterStart are reduced by one more. With a start of 4, position 6 maps
        // to 6 - 4 - 1 = 1, and both 4 and 5 map to 0.
        val offsetPosition = if (adapterPosition > adapterStart){
            1
        } else 0
        return adapterPosition - adapterStart - offsetPosition
    }

    abstract fun loadItems()

    interface ItemListener {
        fun onItemsLoaded(
            sectionManager: AbsSectionItemAdapterManager,
            items: List<Any>,
            extras: Map<String, Any>? = null
        )
        fun onItemLoadFailed(
            sectionManager: AbsSectionItemAdapterManager,
            statusCode: Int,
            errorMessage: String?
        )
    }

    interface ListScrollListener {
        fun onListScrolled(
            recyclerView: RecyclerView,
            layoutManager: GridLayoutManager,
            dy: Int
        )
    }
}
