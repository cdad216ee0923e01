/*
 * Shows a card section whose preferred style is "scroll-horizontal-rectangle" as one full-width
 * row of the outer list, holding its own sideways-scrolling list of cards. The delegate claims
 * matching Section items and creates the holder. On bind, it gives the section's cards and the
 * shared click callback to a new HorizontalRectangleCardsListAdapter. The holder's scroll listener
 * reports card views to the tracker using the section stored by bind. The decoration gives the
 * inner list's first and last cards a wider edge margin.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.adapters.HorizontalRectangleCardsListAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.widgets.ItemViewTracker

class ScrollHorizontalRectangleAdapterDelegate(
    private val context: Context,
    spanCount: Int,
    private val callback: BaseHorizontalListAdapter.Callback<Card>,
    private val mixpanelTracker: MixpanelTracker
) : AbsSectionItemAdapterDelegate(spanCount) {
    /**
     * Returns the full span count, so the section fills a whole row of the outer grid.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        return spanCount
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ScrollHorizontalRectangleListViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having accepted only a Section at this position.
        val item = items[position] as Section
        (holder as ScrollHorizontalRectangleListViewHolder).bind(item)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull makes an out-of-range position return false instead of throwing.
        val item = items.getOrNull(position)
        return item is Section && "scroll-horizontal-rectangle" == item.style.preferred
    }

    inner class ScrollHorizontalRectangleListViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            parent.inflate(
                R.layout.list_item_card_scroll_horizontal_rectangle,
                false
            )
        ) {

        /**
         * Null until bind runs, so nothing is tracked before the first bind. The listener reads it
         * at scroll time, so a rebind switches tracking to the new section.
         */
        var section: Section? = null
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        /**
         * Created on first access in init, one per holder, with the 8px dimension as the gap
         * between neighbouring cards.
         */
        private val itemDecoration: CustomSpacesDecoration by lazy {
            CustomSpacesDecoration(
                context.resources.getDimensionPixelSize(
                    R.dimen._8px
                )
            )
        }


        /**
         * Property initializers and init blocks run in declaration order, so this block must stay
         * below the recyclerView property or it would touch an unassigned field.
         */
        init {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val scrollListener = object : ItemViewTracker() {
                override fun onViewItem(isInSamePageSession: Boolean, adapterPosition: Int) {
                    // adapterPosition indexes section.content.cards directly, which is the same
                    // list handed to the adapter in bind.
                    section?.also { section ->
                        mixpanelTracker.trackCardView(
                            isInSamePageSession,
                            section.content.cards[adapterPosition]
                        )
                    }
                }
            }
            recyclerView.apply {
                removeOnScrollListener(scrollListener)
                addOnScrollListener(scrollListener)
            }

            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
        }

        fun bind(section: Section) {
            this.section = section

            // Each bind builds a new adapter, while the listener and decoration added in init stay
            // attached to the same RecyclerView.
            recyclerView.adapter =
                HorizontalRectangleCardsListAdapter(
                    context,
                    section.content.cards,
                    callback
                )
        }
    }

    inner class CustomSpacesDecoration(val spacing: Int) :
        RecyclerView.ItemDecoration() {
        private val margin by lazy {
            context.resources.getDimensionPixelSize(R.dimen._16px)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter: RecyclerView.Adapter<*>? = parent.adapter
            if (adapter != null) {
                val position = parent.getChildAdapterPosition(view)
                val itemCount = adapter.itemCount
                // With three cards, position 0 gets left=margin and right=0, position 1 gets
                // left=spacing and right=0, and position 2 gets left=spacing and right=margin. A
                // single card gets margin on both sides.
                outRect.left = if (position == 0) margin else spacing
                outRect.right = if (position == itemCount - 1) margin else 0
            }
        }
    }
}
