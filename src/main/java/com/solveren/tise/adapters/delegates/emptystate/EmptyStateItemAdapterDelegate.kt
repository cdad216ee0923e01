/*
 * Shows a Section whose preferred style is "vertical" as a full-width row with a title, a subtitle
 * and an optional icon. isForViewType claims a position only when the item is a Section and the
 * style callback reports "vertical" for it. onBindViewHolder casts the item and the holder back to
 * their expected types and quietly returns on any mismatch. The icon is loaded through a Glide
 * request manager that is created once from the context and shared by every holder.
 */
package com.solveren.tise.adapters.delegates.emptystate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class EmptyStateItemAdapterDelegate(
    val context: Context,
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback
) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {

    private val glideRequestManager = GlideWrapper.with(context)

    /**
     * A Section whose reported style is anything other than "vertical" is not claimed by this
     * delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items.getOrNull(position) is Section && "vertical" == itemStyleCallback.getStyleForItemAt(
            position
        ).preferred

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return EmptyStateItemViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items.getOrNull(position) as? Section ?: return
        (holder as? EmptyStateItemViewHolder)?.bind(item)
    }

    inner class EmptyStateItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_vertical_item)
    ) {

        /**
         * The lazy delegates run findViewById on first use and then reuse the same view on every
         * later bind.
         */
        private val title by lazy { itemView.findViewById<TextView>(R.id.title) }
        private val subtitle by lazy { itemView.findViewById<TextView>(R.id.subtitle) }
        private val icon by lazy { itemView.findViewById<ImageView>(R.id.icon) }

        fun bind(item: Section) {
            title.text = item.content.title
            subtitle.text = item.content.subtitle

            // The let block returns VISIBLE only when the item has a default icon, and it starts
            // the load into the view at that point; with no default icon the view becomes GONE.
            icon.setVisibility(
                item.content.icon?.default?.let {
                    glideRequestManager?.load(it)
                        ?.transition(DrawableTransitionOptions.withCrossFade())
                        ?.downsample(DownsampleStrategy.AT_MOST)
                        ?.into(icon)
                    View.VISIBLE
                } ?: View.GONE
            )
        }
    }

    /**
     * Returning the full spanCount makes the row fill the whole grid width; with spanCount 3 it
     * takes all three columns.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int = spanCount
}
