/*
 * Shows a card section styled "scroll-horizontal-rounded-text-only" as a full-width row holding a
 * sideways-scrolling, two-row staggered grid of text chips. On bind, the holder stores the section
 * and reorders its cards into CardChip wrappers, drawing alternately from the even-indexed and
 * odd-indexed cards by a running title-length estimate. It then gives that list to a new
 * ScrollHorizontalRoundedTextOnlyListItemAdapter. The scroll listener set up in init reports chip
 * views by looking each card up in the current adapter. The decoration adds a half-spacing gap
 * above chips in the second row.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solveren.tise.R
import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.adapters.ScrollHorizontalRoundedTextOnlyListItemAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.CardChip
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.widgets.ItemViewTracker

class ScrollHorizontalRoundedTextOnlyAdapterDelegate(
    private val context: Context,
    spanCount: Int,
    private val callback: BaseHorizontalListAdapter.Callback<CardChip>,
    private val mixpanelTracker: MixpanelTracker
) : AbsSectionItemAdapterDelegate(spanCount) {
    /**
     * Full span count, so the section takes a whole outer row.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        return spanCount
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items.getOrNull(position)
        // Only a Section with exactly this style string is claimed. Any other item, or an
        // out-of-range position, gives false.
        return item is Section && "scroll-horizontal-rounded-text-only" ==
                item.style.preferred
    }

    override fun onCreateViewHolder(parent: ViewGroup): ScrollHorizontalRoundedTextOnlyViewHolder {
        return ScrollHorizontalRoundedTextOnlyViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Relies on isForViewType having matched a Section at this position.
        val item = items[position] as Section
        (holder as ScrollHorizontalRoundedTextOnlyViewHolder).bind(item)
    }

    inner class ScrollHorizontalRoundedTextOnlyViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            parent.inflate(
                R.layout.list_item_card_scroll_horizontal_rounded_text_only_list,
                false
            )
        ) {
        var section: Section? = null

        private val itemDecoration: CustomSpacesDecoration by lazy {
            CustomSpacesDecoration(
                context.resources.getDimensionPixelSize(
                    R.dimen._8px
                )
            )
        }
        /**
         * Declared above init so it is already assigned when the init block runs.
         */
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        private val scrollListener: RecyclerView.OnScrollListener


        init {
            // Two spans laid out horizontally, so the chips form two rows that scroll sideways
            // together.
            recyclerView.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)

            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)

            scrollListener = object : ItemViewTracker() {
                override fun onViewItem(isInSamePageSession: Boolean, adapterPosition: Int) {
                    // Nothing is tracked until bind has set section. The position indexes the
                    // adapter's reordered chips, not the section's cards.
                    section?.also {
                        mixpanelTracker.trackCardView(
                            isInSamePageSession,
                            (recyclerView.adapter as ScrollHorizontalRoundedTextOnlyListItemAdapter).items[adapterPosition].card
                        )
                    }
                }
            }
            recyclerView.removeOnScrollListener(scrollListener)
            recyclerView.addOnScrollListener(scrollListener)
        }

        fun bind(section: Section) {
            this.section = section
            // Each bind replaces the adapter, and the listener always reads chips from whichever
            // adapter is current.
            recyclerView.adapter =
                ScrollHorizontalRoundedTextOnlyListItemAdapter(
                    context,
                    reOrderCardsToPositionInStaggeredList(section.content.cards),
                    callback
                )
        }

        /**
         * Every input card appears exactly once in the result: each pass adds one card, and once
         * one half is used up the other is drained. Even-indexed cards form stagger1 and
         * odd-indexed cards form stagger2. Example with titles Shoes, Bags, Hats, Jackets:
         * stagger1 is Shoes, Hats and stagger2 is Bags, Jackets. Shoes is taken first (estimate
         * 12), then Bags (0<12, estimate 11), then Jackets (11<12, estimate 25), then Hats, giving
         * Shoes, Bags, Jackets, Hats.
         */
        private fun reOrderCardsToPositionInStaggeredList(cards: ArrayList<Card>): ArrayList<CardChip> {
            val stagger1 = cards.filterIndexed { index, _ -> index % 2 == 0 }
            val stagger2 = cards.filterIndexed { index, _ -> index % 2 == 1 }
            val reOrderedCards = arrayListOf<CardChip>()

            var stagger1ByteSize = 0
            var stagger2ByteSize = 0
            var staggerCount1 = 0
            var staggerCount2 = 0
            cards.forEach { _ ->
                /*
                            When we populate the reOrderedCards we need a count, where we can roughly estimate the size that the stagger2.
                            This method is used to estimate which stagger needs to be filled more so that their height are roughly equal

                            If the $stagger1ByteSize is smaller than $stagger2ByteSize, then it needs to be populated with more items from stagger1
                            and the other way around.
                         */
                if ((stagger1ByteSize <= stagger2ByteSize || staggerCount2 >= stagger2.size) &&
                    staggerCount1 < stagger1.size
                ) {
                    val size = stagger1[staggerCount1]
                    // The boolean follows the count drawn from stagger1: false, true, false and so
                    // on.
                    reOrderedCards.add(CardChip(size, staggerCount1 % 2 == 1))
                    stagger1ByteSize += (size.title?.length ?: 0) + 7 // fixed allowance added to each chip's title length
                    staggerCount1++
                } else if (staggerCount2 < stagger2.size) {
                    val size = stagger2[staggerCount2]
                    // For stagger2 the boolean starts at true and then alternates, the opposite
                    // pattern to stagger1.
                    reOrderedCards.add(CardChip(size, staggerCount2 % 2 == 0))
                    stagger2ByteSize +=
                        (size.title?.length
                            ?: 0) + 7 // fixed allowance added to each chip's title length
                    staggerCount2++
                }
            }

            return reOrderedCards
        }
    }


    inner class CustomSpacesDecoration(private val spacing: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only views laid out by a StaggeredGridLayoutManager have a span index; for any other
            // view the top offset is left unchanged.
            val params =
                view.layoutParams as? StaggeredGridLayoutManager.LayoutParams

            if (params != null) {
                val spanIndex = params.spanIndex
                // Span 0 is the first row and gets no top gap. The second row gets half the
                // spacing, so a spacing of 8 gives a gap of 4 between the rows.
                if (spanIndex > 0) {
                    outRect.top = spacing / 2
                } else {
                    outRect.top = 0
                }
            }
            // Left and right offsets are never set, so this decoration adds no sideways gap
            // between chips.
            outRect.bottom = 0
        }
    }
}
