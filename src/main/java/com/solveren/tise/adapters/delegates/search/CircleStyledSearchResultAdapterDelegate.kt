/*
 * Shows search result items whose iconStyle is exactly "circle" as rows with an HTML-formatted
 * title and subtitle and a circular avatar that can carry decorations. isForViewType selects the
 * items, onBindViewHolder casts each one and passes it to ResultItemViewHolder.bind, and a tap
 * reports the holder's position to the shared click callback. A sibling delegate claims
 * "rounded-corners" items, so the style string decides which delegate draws an item.
 */
package com.solveren.tise.adapters.delegates.search

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.AvatarDecorationView

class CircleStyledSearchResultAdapterDelegate(
    private val itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback,
) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Indexes directly, so an out-of-range position throws rather than returning false; any
        // other iconStyle value returns false.
        return items[position] is ResultSection.Item && (items[position] as ResultSection.Item).iconStyle == "circle"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ResultItemViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (items[position] as ResultSection.Item).let { item ->
            (holder as ResultItemViewHolder).bind(item)
        }
    }

    inner class ResultItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_search_result)
    ) {
        val title: TextView = itemView.findViewById(R.id.search_result_title)
        val subtitle: TextView = itemView.findViewById(R.id.search_result_subtitle)
        val icon: AvatarDecorationView = itemView.findViewById(R.id.search_result_icon)

        init {
            // The position is read at click time, so it reflects where the item is now; it can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener {
                itemClickCallback.onItemClick(bindingAdapterPosition)
            }
        }

        fun bind(resultItem: ResultSection.Item) {
            title.text = HtmlCompat.fromHtml(resultItem.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            subtitle.text =
                HtmlCompat.fromHtml(resultItem.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // A subtitle that is empty after HTML parsing hides the view instead of leaving a
            // blank line.
            subtitle.isVisible = !subtitle.text.isNullOrEmpty()
            // Glide's fallback covers a null url and error covers a failed load, and both show the
            // circle placeholder; if GlideWrapper.with returns null, the safe calls skip the load
            // entirely.
            displayImage(resultItem.icon?.default, icon.avatar)

            // Decorations are reset on every bind, to an empty list when there is no user or no
            // decoration list, so a recycled avatar never shows another item's decorations.
            resultItem.data.user?.decorationObjects?.let {
                icon.setDecorations(it)
            } ?: icon.setDecorations(emptyList())
        }

        private fun displayImage(url: String?, imageView: ImageView) {
            GlideWrapper.with(imageView.context)
                ?.load(url)
                ?.placeholder(R.drawable.bg_placeholder_circle)
                ?.error(R.drawable.bg_placeholder_circle)
                ?.fallback(R.drawable.bg_placeholder_circle)
                ?.into(imageView)
        }
    }
}
