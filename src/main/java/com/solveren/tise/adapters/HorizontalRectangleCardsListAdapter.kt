/*
 * Shows a horizontal list of Card items as rectangular tiles, each with a title and an image
 * loaded through Glide. onCreateViewHolder inflates the rectangle layout into an inner ViewHolder,
 * and onBindViewHolder passes the card at the given position to that holder's bind. The holders
 * use the adapter's shared request manager and image options.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.utils.GlideWrapper

class HorizontalRectangleCardsListAdapter(
    context: Context,
    cards: List<Card>,
    callback: BaseHorizontalListAdapter.Callback<Card>
) : BaseHorizontalListAdapter<Card, HorizontalRectangleCardsListAdapter.ViewHolder>(cards, callback) {

    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)
    /**
     * These options are shared by every row. DiskCacheStrategy.NONE stops Glide from writing or
     * reading a disk copy of these card images.
     */
    private val imageOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)

    inner class ViewHolder(parent: ViewGroup) :
        BaseHorizontalListAdapter<Card, ViewHolder>.ViewHolder(
            parent,
            R.layout.list_item_card_scroll_horizontal_rectangle_list
        ) {

        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val title: TextView = itemView.findViewById(R.id.title)

        override fun bind(item: Card) {
            title.text = item.title
            // If GlideWrapper gave no request manager, the safe-call chain skips the load.
            // Otherwise the URL is turned into a string and loaded into the tile's image.
            glideRequestManager?.load(item.imageUrl.toString())?.apply(imageOptions)?.into(imageView)
        }

    }

    override fun onBindViewHolder(holder: HorizontalRectangleCardsListAdapter.ViewHolder, position: Int) {
        // The position comes from the RecyclerView and indexes straight into the list handed to
        // the base adapter.
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalRectangleCardsListAdapter.ViewHolder {
        return ViewHolder(parent)
    }

}
