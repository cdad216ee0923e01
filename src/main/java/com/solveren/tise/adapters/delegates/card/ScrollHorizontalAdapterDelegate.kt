/*
 * Renders card sections styled "scroll-horizontal" or "scroll-horizontal-round" as a full-width
 * row of the outer list, holding a nested horizontal RecyclerView. The delegate matches either
 * style, and each bind of its holder resets the nested list. It attaches a new linear layout
 * manager and a scroll tracker tied to that section's cards, which reports card views to Mixpanel.
 * It also keeps a single spacing decoration and sets an adapter picked by style. Card clicks go to
 * the callback passed to the delegate, which either adapter receives unchanged.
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
import com.solveren.tise.adapters.HorizontalCardsListAdapter
import com.solveren.tise.adapters.HorizontalRoundCardsListAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.widgets.ItemViewTracker

class ScrollHorizontalAdapterDelegate(private val context: Context,
                                      spanCount: Int,
                                      private val callback: BaseHorizontalListAdapter.Callback<Card>,
                                      private val mixpanelTracker: MixpanelTracker
) : AbsSectionItemAdapterDelegate(spanCount) {

    /**
     * The section takes every span of the outer grid so it occupies a whole row.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int) = spanCount

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ScrollHorizontalListViewHolder(parent)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val section = items[position] as Section

        (holder as ScrollHorizontalListViewHolder).bind(section)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // An out-of-range position yields null and so answers false instead of throwing.
        val item = items.getOrNull(position)

        return item is Section && (
                item.style.preferred == "scroll-horizontal" ||
                        item.style.preferred == "scroll-horizontal-round")
    }

    inner class ScrollHorizontalListViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_card_scroll_horizontal)) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        private val itemDecoration: CustomSpacesDecoration by lazy {
            CustomSpacesDecoration(context.resources.getDimensionPixelSize(R.dimen._8px))
        }
        private var scrollListener: RecyclerView.OnScrollListener? = null

        fun bind(section: Section) {
            // A new layout manager is attached on every bind, replacing the one set for the
            // previously bound section.
            val linearLayout = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = linearLayout
            // The tracker from the previous bind is removed first; otherwise each rebind of this
            // reused holder would add another listener, and old ones would keep reporting views
            // against the previous section's cards.
            scrollListener?.let { recyclerView.removeOnScrollListener(it) }
            scrollListener = object : ItemViewTracker() {
                override fun onViewItem(isInSamePageSession: Boolean, adapterPosition: Int) {
                    // adapterPosition indexes the captured section's cards, which is the same list
                    // handed to the adapter below.
                    mixpanelTracker.trackCardView(isInSamePageSession, section.content.cards[adapterPosition])
                }
            }
            recyclerView.addOnScrollListener(scrollListener!!)
            // RecyclerView does not deduplicate decorations, so removing the lazily created
            // instance before adding it keeps exactly one attached and stops offsets from stacking
            // on repeated binds.
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)

            // isForViewType lets only the two styles through, so the else branch serves
            // "scroll-horizontal-round".
            if (section.style.preferred == "scroll-horizontal") {
                recyclerView.adapter = HorizontalCardsListAdapter(context, section.content.cards, callback)
            } else {
                recyclerView.adapter =
                    HorizontalRoundCardsListAdapter(
                        context,
                        section.content.cards,
                        callback
                    )
            }
        }
    }

    /**
     * Puts spacing only between neighbouring items: nothing before the first item or after any
     * item.
     */
    inner class CustomSpacesDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter ?: return

            val position = parent.getChildAdapterPosition(view)
            adapter.itemCount
            // Every item after the first gets the spacing on its left, e.g. with 3 items the left
            // offsets are 0, spacing, spacing.
            outRect.left = if (position == 0) 0 else spacing
            outRect.right = 0
        }
    }
}
