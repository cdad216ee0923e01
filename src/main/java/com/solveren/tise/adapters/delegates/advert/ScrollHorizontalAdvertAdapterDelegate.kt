/*
 * Shows a section whose preferred style is "scroll-horizontal-advert" as one full-width row
 * holding a nested horizontal list of its adverts. The delegate claims matching sections and gives
 * them every span. It binds each one to a view holder that installs a horizontal layout manager, a
 * spacing decoration and a new item adapter built from the section's adverts, the shared callback
 * and the money formatter. The decoration uses the nested adapter's item count to pad the two ends
 * differently from the gaps between items.
 */
package com.solveren.tise.adapters.delegates.advert

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.adapters.BaseHorizontalListAdapter
import com.solveren.tise.adapters.ScrollHorizontalAdvertListItemAdapter
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.inflate

class ScrollHorizontalAdvertAdapterDelegate(private val context: Context,
                                            spanCount: Int,
                                            private val callback: BaseHorizontalListAdapter.Callback<Advert>,
                                            private val moneyFormatter: MoneyFormatter): AbsSectionItemAdapterDelegate(spanCount) {

    /**
     * getOrNull turns an out-of-range position into null, so the check returns false instead of
     * throwing.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val section = items.getOrNull(position)
        return section is Section && "scroll-horizontal-advert" == section.style.preferred
    }

    /**
     * Returning the whole spanCount stretches this row across the full grid width at any position.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        return spanCount
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts rely on isForViewType having matched this position, so the item is a Section
        // and the holder came from onCreateViewHolder.
        val section = items[position] as Section
        val scrollViewHolder = holder as ViewHolder
        scrollViewHolder.bind(section)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(
            R.layout.list_item_advert_scroll_horizontal_advert
        )) {

        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)

        /**
         * Lazy keeps a single decoration per holder, so the remove-then-add in bind always targets
         * the same instance.
         */
        private val itemDecoration by lazy {
            CustomSpacesDecoration(context.resources.getDimensionPixelSize(R.dimen._8px))
        }

        fun bind(section: Section) {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            recyclerView.layoutManager = layoutManager
            // Removing first stops a recycled holder from stacking the decoration on every rebind
            // and adding the offsets more than once.
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)

            // A new adapter is made on every bind, and payloads are ignored.
            val adapter = ScrollHorizontalAdvertListItemAdapter(context, section.content.adverts, callback, moneyFormatter)
            recyclerView.adapter = adapter
        }
    }

    inner class CustomSpacesDecoration(val spacing: Int): RecyclerView.ItemDecoration() {
        private val margin by lazy {
            context.resources.getDimensionPixelSize(R.dimen._16px)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // No offsets are applied while the nested list has no adapter.
            val adapter = parent.adapter ?: return
            val itemCount = adapter.itemCount
            // With three items, position 0 gets the left margin, position 1 the left spacing, and
            // position 2 the left spacing plus the right margin. A single item gets the margin on
            // both sides.
            val position = parent.getChildAdapterPosition(view)

            // Outer margin at both ends of the list, spacing between items
            outRect.left = if (position == 0) margin else spacing
            outRect.right = if (position == (itemCount - 1)) margin else 0
        }
    }
}
