/*
 * Renders a card section whose preferred style is "scroll-horizontal-rectangle-2-rows" as one
 * full-width row of the outer list, holding a nested RecyclerView that scrolls sideways in a
 * two-row grid. The delegate matches sections by style and creates a holder. On bind it hands the
 * section's cards to a new HorizontalRectangle2RowsCardsListAdapter with the shared callback. The
 * holder keeps the bound section in a field so its scroll tracker can report card views to
 * Mixpanel, and CustomSpacesDecoration spaces the grid cells with outer margins at both ends.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.adapters.HorizontalRectangle2RowsCardsListAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.widgets.ItemViewTracker

class ScrollHorizontal2RowsAdapterDelegate(private val context: Context,
                                           spanCount: Int,
                                           private val callback: BaseHorizontalListAdapter.Callback<Card>,
                                           private val mixpanelTracker: MixpanelTracker
) : AbsSectionItemAdapterDelegate(
        spanCount
) {

    /**
     * Returns the full span count so the section fills a whole row of the outer grid rather than
     * sharing it.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int) = spanCount

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ScrollHorizontal2RowsListViewHolder(parent)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The cast relies on isForViewType having matched this position to a Section.
        val section = items[position] as Section
        (holder as ScrollHorizontal2RowsListViewHolder).bind(section)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull makes an out-of-range position answer false instead of throwing.
        val item = items.getOrNull(position)
        return item is Section && item.style.preferred == "scroll-horizontal-rectangle-2-rows"
    }

    inner class ScrollHorizontal2RowsListViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            parent.inflate(R.layout.list_item_card_scroll_horizontal_2_rows)
    ) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        private val itemDecoration: CustomSpacesDecoration by lazy {
            CustomSpacesDecoration(context.resources.getDimensionPixelSize(R.dimen._8px), 2)
        }
        /**
         * The scroll tracker reads this when a card comes into view, not when the listener is
         * made, so after a rebind views are reported against the current section's cards; while it
         * is null, before the first bind, nothing is tracked.
         */
        var section: Section? = null

        init {
            // In a horizontal grid the span count is the number of rows, so cards fill column by
            // column: positions 0 and 1 make the first column, 2 and 3 the second.
            recyclerView.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            val listener = object : ItemViewTracker() {
                override fun onViewItem(isInSamePageSession: Boolean, adapterPosition: Int) {
                    section?.let {
                        mixpanelTracker.trackCardView(isInSamePageSession, it.content.cards[adapterPosition])
                    }

                }
            }
            recyclerView.removeOnScrollListener(listener)
            recyclerView.addOnScrollListener(listener)
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
        }

        fun bind(section: Section) {
            this.section = section
            // Each bind builds a fresh adapter over the section's cards instead of updating the
            // previous one.
            recyclerView.adapter = HorizontalRectangle2RowsCardsListAdapter(context, section.content.cards, callback)
        }
    }

    /**
     * Offsets each cell of the two-row grid; the checks below assume position parity gives the
     * row, which holds when spanCount is 2 as passed by the holder.
     */
    inner class CustomSpacesDecoration(
            val spacing: Int,
            val spanCount: Int
    ) : RecyclerView.ItemDecoration() {
        private val margin: Int by lazy {
            context.resources.getDimensionPixelSize(R.dimen._16px)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter ?: return
            val position = parent.getChildAdapterPosition(view)
            val itemCount = adapter.itemCount
            // 0 for the top row and 1 for the bottom row, e.g. position 5 % 2 = 1 is a bottom
            // cell.
            val positionInRow = (position % spanCount)
            // Both cells of the first column start at the outer margin; every later column is
            // separated by the smaller spacing.
            outRect.left = if (position < 2) margin else spacing
            // The last item always ends with the margin. With an even count the last column is
            // full, so its top cell (itemCount - 2, even) also gets it: for 6 items, positions 4
            // and 5 do. With 5 items, itemCount - 2 = 3 is a bottom cell in a middle column, so
            // only 4 does.
            outRect.right = if ((position == itemCount - 1) ||
                    (positionInRow == 0 && position == itemCount - 2)
            ) margin else 0
            // Only bottom-row cells are pushed down, by half the spacing, which forms the gap
            // between the two rows.
            outRect.top = if (positionInRow == 1) spacing / 2 else 0
            outRect.bottom = 0
        }
    }
}
