/*
 * Shows search result items whose iconStyle is exactly "rounded-corners" as rows with an
 * HTML-formatted title and subtitle and a plain ImageView icon. Unlike the circle variant, it
 * builds one Glide request manager and one set of placeholder options from the constructor
 * Context, and it reuses both for every bind. A tap reports adapterPosition to the shared click
 * callback.
 */
package com.solveren.tise.adapters.delegates.search

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class RoundedCornersStyledSearchResultAdapterDelegate(
    context: Context,
    private val itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback
) : AdapterDelegate<List<Any>>() {

    /**
     * Built once per delegate; it may be null, and then every bind skips the image load through
     * the safe calls.
     */
    private val glideRequestManager = GlideWrapper.with(context)
    /**
     * The same placeholder is used while loading, after a failed load and for a null URL, so a
     * missing icon and a broken one look alike.
     */
    private val imageOptions = RequestOptions()
        .placeholder(R.drawable.bg_placeholder)
        .error(R.drawable.bg_placeholder)
        .fallback(R.drawable.bg_placeholder)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // The comparison is exact and case-sensitive, so "Rounded-Corners" or any other spelling
        // is not claimed here.
        return items[position] is ResultSection.Item && (items[position] as ResultSection.Item).iconStyle == "rounded-corners"
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RoundedCornersStyledResultItemViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (items[position] as ResultSection.Item).let { item ->
            (holder as RoundedCornersStyledResultItemViewHolder).bind(
                item
            )
        }
    }

    inner class RoundedCornersStyledResultItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_search_result_rounded_corners)
    ) {
        val title: TextView = itemView.findViewById(R.id.search_result_title)
        val subtitle: TextView = itemView.findViewById(R.id.search_result_subtitle)
        val icon: ImageView = itemView.findViewById(R.id.search_result_icon)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens and may be -1 (NO_POSITION) while a
                // layout change is pending.
                itemClickCallback.onItemClick(adapterPosition)
            }
        }

        fun bind(resultItem: ResultSection.Item) {
            title.text = HtmlCompat.fromHtml(resultItem.title, HtmlCompat.FROM_HTML_MODE_LEGACY)
            subtitle.text =
                HtmlCompat.fromHtml(resultItem.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Visibility follows the parsed text, not the raw string, so the view hides whenever
            // parsing leaves nothing to show.
            subtitle.isVisible = !subtitle.text.isNullOrEmpty()
            // Only the icon image is replaced on rebind, because this layout has no decoration
            // view to reset.
            glideRequestManager?.load(resultItem.icon?.default)?.apply(imageOptions)?.into(icon)
        }
    }
}
