/*
 * Shows each Card whose style is "browse" as a half-width tile with its title and an image loaded
 * through Glide. isForViewType picks the rows, onCreateViewHolder inflates a SquareViewHolder, and
 * onBindViewHolder fills it in. A tap on a tile sends its current adapter position to
 * itemClickCallback.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class BrowseAdapterDelegate(
    context: Context,
    spanCount: Int,
    itemStyleCallback: AbsSectionItemAdapterDelegate.ItemStyleCallback,
    private val itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback,
) : AbsSectionItemAdapterDelegate(
    spanCount = spanCount,
    itemStyleCallback = itemStyleCallback
) {

    private val glideRequestManager = GlideWrapper.with(context)

    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        // Integer division gives half the grid, so two tiles fill a row: with spanCount 4 each
        // tile takes 2 spans, and with spanCount 3 each takes 1.
        return spanCount / 2
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SquareViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull returns null for a position past the end, so an out-of-range position is
        // rejected instead of throwing. The item must be a Card and also have the "browse" style.
        return (items.getOrNull(position) is Card) &&
                itemStyleCallback.getStyleForItemAt(position).preferred == "browse"
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val squareHolder = holder as SquareViewHolder
        // These casts are not checked here; they rely on isForViewType having accepted this
        // position first.
        val item = items[position]!!
        squareHolder.bind(item as Card)
    }

    inner class SquareViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_card_browse)),
        View.OnClickListener {

        val imageView: ImageView = itemView.findViewById(R.id.card_image)
        val title: TextView = itemView.findViewById(R.id.card_title)
        val cardView: CardView = itemView.findViewById(R.id.cardView)

        fun bind(card: Card) {
            title.text = card.title

            // The safe calls mean no load is started when the request manager is null. AT_MOST
            // decodes the image no larger than the target view, and the cross-fade blends in the
            // loaded drawable.
            glideRequestManager?.load(card.imageUrl.toString())
                ?.downsample(DownsampleStrategy.AT_MOST)
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.into(imageView)
        }

        override fun onClick(view: View) {
            // A holder that has been removed or is still waiting for layout reports NO_POSITION,
            // and that click is ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                itemClickCallback.onItemClick(bindingAdapterPosition)
            }
        }

        init {
            // The listener is set once, when the holder is created, so each rebind reuses it
            // without adding another.
            itemView.setOnClickListener(this)
        }
    }

}
