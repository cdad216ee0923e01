/*
 * Shows Card items as horizontal tiles, each with a title and an optional icon. onCreateViewHolder
 * inflates the tile layout into the inner ViewHolder, and onBindViewHolder binds the card at that
 * position. Bind decides per card whether the icon takes part in layout at all, and fetches the
 * image only when a URL exists.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.utils.GlideWrapper

class HorizontalTileListAdapter(
    private val context: Context,
    cards: List<Card>,
    callback: BaseHorizontalListAdapter.Callback<Card>
) : BaseHorizontalListAdapter<Card, HorizontalTileListAdapter.ViewHolder>(cards, callback) {

    private val glideRequests: RequestManager? = GlideWrapper.with(context)

    /**
     * No loading placeholder is set, so the view shows nothing until the image arrives. A failed
     * or null load shows the placeholder drawable, and disk caching is off for these images.
     */
    private val mImageSharedOptions = RequestOptions()
        .error(R.drawable.bg_placeholder_tise)
        .fallback(R.drawable.bg_placeholder_tise)
        .diskCacheStrategy(DiskCacheStrategy.NONE)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) : BaseHorizontalListAdapter<Card, ViewHolder>.ViewHolder(
        parent, R.layout.list_item_scroll_horizontal_tile_item
    ) {

        private val imageView = itemView.findViewById<ImageView>(R.id.img_icon)
        private val title = itemView.findViewById<TextView>(R.id.text_title)

        override fun bind(item: Card) {
            // The if expression runs the Glide load inside its first branch before the visibility
            // is assigned. For example, a card with imageUrl null skips the load, and its icon
            // becomes GONE, so it takes no space in the tile.
            imageView.visibility = if (item.imageUrl != null) {
                glideRequests?.load(item.imageUrl.toString())?.apply(mImageSharedOptions)?.into(imageView)
                View.VISIBLE
            } else {
                View.GONE
            }
            // The title is set on every bind, whatever the icon state is.
            title.text = item.title
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

}
