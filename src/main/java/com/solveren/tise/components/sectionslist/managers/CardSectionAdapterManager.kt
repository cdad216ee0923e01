/*
 * Shows a section of cards by emitting a header row, then either the whole section as one item for
 * horizontal-scroll styles or each card as its own item. For the hexagon style, loadItems first
 * reorders the cards so a pinned card sits at index 1 and the browse card at a fixed later slot.
 * It counts each moved card as a small hexagon and builds a map from list position to a position
 * counted among the remaining cards. getListItemCount and getListPosition rely on that count and
 * map, so loadItems must run before them in hexagon style. While the list scrolls, visible hexagon
 * items fade according to how much of each lies inside the list.
 */
package com.solveren.tise.components.sectionslist.managers

import android.content.Context
import android.util.SparseIntArray
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.adapters.delegates.SectionHeader
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerState
import com.solveren.tise.components.sectionslist.managers.coordinator.SectionAdapterManagerStateChangeListener
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import java.util.Collections

class CardSectionAdapterManager(
    context: Context,
    section: Section,
    itemListener: AbsSectionItemAdapterManager.ItemListener,
    stateChangeListener: SectionAdapterManagerStateChangeListener
) : AbsSectionItemAdapterManager(context, section, itemListener, stateChangeListener),
    AbsSectionItemAdapterManager.ListScrollListener {

    /**
     * Filled only by loadItems in hexagon style; reading it before then throws.
     */
    private lateinit var relativeHexagonIndexMap: SparseIntArray
    /**
     * Number of cards moved into special slots; it is subtracted from the list item count.
     */
    private var numSmallHexagons = 0

    private fun applyAlphaToItem(recyclerView: RecyclerView, adapterPosition: Int) {
        if (adapterPosition > -1) {
            val holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
            if (holder != null) {
                val itemView = holder.itemView
                itemView?.let {
                    // Fraction of the item's height inside the list bounds; e.g. a 200px item
                    // whose top is 50px above the list top shows 150px, giving 0.75.
                    val ratio = if (it.bottom > recyclerView.bottom) {
                        (recyclerView.bottom - it.top).toFloat() / it.height
                    } else if (it.top < recyclerView.top) {
                        (it.bottom - recyclerView.top).toFloat() / it.height
                    } else 1f
                    // Items less than half visible lose a further 0.2, e.g. a ratio of 0.4 gives
                    // alpha 0.2.
                    if (ratio < 0.5f) {
                        it.alpha = ratio - 0.2f
                    } else {
                        it.alpha = ratio
                    }
                }
            }
        }
    }

    private fun sortHexagonCards(cards: ArrayList<Card>) {
        var pinnedItemSlotIndex = -1
        for ((i, value) in cards.withIndex()) {
            if (value.id == "unicef") {
                pinnedItemSlotIndex = i
                break
            }
        }
        val unicefPosition = if (pinnedItemSlotIndex >= 0 && pinnedItemSlotIndex < cards.size) pinnedItemSlotIndex else null
        // Has pinned item "Unicef", Move to second(Index 1) position.
        if (unicefPosition != null) {
            // The pinned card moves only when there are at least two cards, and each move adds one
            // to numSmallHexagons.
            if (cards.size > 1) {
                val unicef = cards.removeAt(unicefPosition)
                cards.add(1, unicef)
                numSmallHexagons++
            }
        }
        // Move the browse card to index 4, or 5 when a unicef card is present.
        val lastSmallHexagonPosition = if (unicefPosition == null) 4 else 5
        var browseCardPosition = -1
        for ((i, card) in cards.withIndex()) {
            if (card.id == "browse") {
                browseCardPosition = i
                break
            }
        }
        val browsePosition = if (browseCardPosition >= 0 && browseCardPosition < cards.size) { browseCardPosition } else null
        if (browsePosition != null) {
            // Browse moves only if the list is longer than the target slot; e.g. with a pinned
            // card and 6 cards it goes to index 5, while with 5 cards it stays put.
            if (cards.size > lastSmallHexagonPosition) {
                val browse = cards.removeAt(browsePosition)
                cards.add(lastSmallHexagonPosition, browse)
                numSmallHexagons++
            }
        }
    }

    /**
     * The pinned card maps to 0, browse to 1, and the other cards count up from 0 in order; e.g.
     * [A, P, B, C, D, Br] gives A0, P0, B1, C2, D3, Br1.
     */
    private fun createRelativeHexagonIndexMap(cards: ArrayList<Card>): SparseIntArray {
        val map = SparseIntArray(cards.size)
        var relativeIndex = 0
        for ((i, card) in cards.withIndex()) {
            if (card.id == "unicef") {
                map.put(i, 0)
            } else if (card.id == "browse") {
                map.put(i, 1)
            } else {
                map.put(i, relativeIndex)
                relativeIndex++
            }
        }
        return map
    }

    /**
     * In hexagon style the moved cards are not counted as list items.
     */
    override fun getListItemCount(): Int {
        val listItemCount = super.getListItemCount()
        return if ("hexagon" == section.style.preferred) {
            listItemCount - numSmallHexagons
        } else listItemCount
    }

    override fun getListPosition(adapterPosition: Int): Int {
        var pos = super.getListPosition(adapterPosition)
        if ("hexagon" == section.style.preferred) {
            // A position missing from the map reads as 0, since SparseIntArray returns 0 for
            // unknown keys.
            pos = relativeHexagonIndexMap[pos]
        }
        return pos
    }

    override fun loadItems() {
        itemListener.onItemsLoaded(this@CardSectionAdapterManager, Collections.singletonList(SectionHeader(section.title,
            section.description, section.seeAllUniversalLink)))
        // Horizontal styles render the whole section as a single item and stop here.
        when (section.style.preferred) {
            "scroll-horizontal-round",
            "fullWidthCarousel",
            "scroll-horizontal",
            "scroll-horizontal-rounded-text-only",
            "scroll-horizontal-rectangle-2-rows",
            "scroll-horizontal-rectangle" -> {
                itemListener.onItemsLoaded(this@CardSectionAdapterManager, Collections.singletonList(section))
                state = SectionAdapterManagerState.Loaded
                return
            }
        }
        if ("hexagon" == section.style.preferred) {
            // Sorting changes the section's card list in place, so the map below and the emitted
            // list both see the new order.
            sortHexagonCards(section.content.cards)
            relativeHexagonIndexMap = createRelativeHexagonIndexMap(section.content.cards)
        }
        itemListener.onItemsLoaded(this@CardSectionAdapterManager, section.content.cards)
        state = SectionAdapterManagerState.Loaded
    }

    override fun onListScrolled(recyclerView: RecyclerView, layoutManager: GridLayoutManager, dy: Int) {
        if ("hexagon" == section.style.preferred) {
            // Only positions the layout manager reports as visible are faded.
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            for (i in first..last) {
                applyAlphaToItem(recyclerView, i)
            }
        }
    }
}
