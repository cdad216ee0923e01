/*
 * Shows a section styled "scroll-horizontal-tile" as one full-width row holding a nested
 * horizontal list of tiles in two staggered rows. The delegate matches these Section items and
 * inflates a holder whose inner list gets a two-span horizontal StaggeredGridLayoutManager and a
 * shared spacing decoration. On bind, the cards are reordered by estimated tile length so that
 * both rows grow at similar rates, then handed to a HorizontalTileListAdapter.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solveren.tise.R
import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.adapters.HorizontalTileListAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.databinding.ListItemScrollHorizontalTileListBinding
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section

class ScrollHorizontalTileListAdapterDelegate(
  private val context: Context,
  spanCount: Int,
  private val callback: BaseHorizontalListAdapter.Callback<Card>,
  private val mixpanelTracker: MixpanelTracker
) : AbsSectionItemAdapterDelegate(spanCount) {

  /**
   * One instance is kept per delegate and shared by every holder's inner list.
   */
  private val itemDecoration =
    object : RecyclerView.ItemDecoration() {
      // Read lazily, so the dimension is looked up on the first offset pass rather than when the
      // delegate is built.
      private val topSpacing by lazy {
        context.resources.getDimensionPixelSize(R.dimen._8px)
      }

      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
        // Span index 1 is the second row of the two-span horizontal layout, so only that row gets
        // a gap above it; views whose params are not staggered keep the rect untouched.
        outRect.top = if (spanIndex == 1) topSpacing else 0
        outRect.bottom = 0
      }.let { Unit }
    }

  /**
   * Always spans the whole outer grid, so the nested list gets the full width.
   */
  override fun getSpanSize(adapterPosition: Int, listPosition: Int) = spanCount

  /**
   * Out-of-range positions and non-Section items give null and never match.
   */
  override fun isForViewType(items: List<Any>, position: Int) =
    (items.getOrNull(position) as? Section)?.style?.preferred == "scroll-horizontal-tile"

  override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
    ListItemScrollHorizontalTileListBinding.inflate(
      LayoutInflater.from(context),
      parent,
      false
    )
  )

  override fun onBindViewHolder(
    items: List<Any>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) = (holder as ViewHolder).bind(items[position] as Section)

  inner class ViewHolder(
    private val binding: ListItemScrollHorizontalTileListBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    init {
      binding.recyclerView.apply {
        layoutManager =
          StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        // Removing the shared decoration first keeps it from being added twice to one list, which
        // would stack its offsets.
        removeItemDecoration(itemDecoration)
        addItemDecoration(itemDecoration)
      }
    }

    fun bind(section: Section) {
      // A new adapter is built on every bind, so a reused holder shows the new section's reordered
      // cards.
      binding.recyclerView.adapter = HorizontalTileListAdapter(
        context,
        reOrderCardsToPositionInStaggeredList(section.content.cards),
        callback
      )
    }

    // Splits the cards at even and odd indexes into two rows and merges them again so that
    // the next card always goes to the row with the smaller accumulated tile length.
    private fun reOrderCardsToPositionInStaggeredList(cards: ArrayList<Card>): ArrayList<Card> {
      val even = cards.filterIndexed { index, _ -> index % 2 == 0 }
      val odd = cards.filterIndexed { index, _ -> index % 2 == 1 }
      val ordered = mutableListOf<Card>()
      // Tile length of the column/row
      var evenLength = 0
      var oddLength = 0
      var i = 0
      var evenIndex = 0
      var oddIndex = 0
      // Each pass adds exactly one card, because a branch with cards left always applies. Example
      // with lengths A=23, B=9, C=9, D=9: even is [A,C] and odd is [B,D]; the loop picks A, then
      // B, then D (23 > 9), then C once odd is used up, giving [A,B,D,C].
      while (i < cards.size) {
        // Ties go to the even row, and an exhausted odd row forces the even branch.
        if ((evenLength <= oddLength || oddIndex >= odd.size) && evenIndex < even.size) {
          ordered.add(even[evenIndex])
          evenLength += even[evenIndex].tileLength()
          evenIndex += 1
        } else if (oddIndex < odd.size) {
          ordered.add(odd[oddIndex])
          oddLength += odd[oddIndex].tileLength()
          oddIndex += 1
        }
        i += 1
      }
      return ordered.toCollection(ArrayList())
    }

    // Rough estimate of how much room a tile takes along the list
    private fun Card.tileLength(): Int {
      // A card titled "Shoes" with an image gives 6 + 5 + 12 + 1 = 24; a card with no title and no
      // image gives 7.
      return 6 + (title?.length ?: 0) + (if (imageUrl != null) 12 else 0) + 1
    }
  }
}
