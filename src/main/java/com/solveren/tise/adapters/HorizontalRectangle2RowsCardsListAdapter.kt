/*
 * Shows cards as square tiles with a title and an image. Each tile's side is worked out once from
 * the screen width, minus padding and margins, so that three tiles fit across. The size is applied
 * after the holder's view is posted. Images are loaded through a single request manager and one
 * set of options, both created with the adapter.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.utils.GlideWrapper

class HorizontalRectangle2RowsCardsListAdapter(
    context: Context,
    cards: List<Card>,
    callback: Callback<Card>
) : BaseHorizontalListAdapter<Card, HorizontalRectangle2RowsCardsListAdapter.ViewHolder>(cards, callback) {

    /**
     * Used only in requestedWidth, where it is subtracted twice.
     */
    private val margin: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen._16px)
    }

    private val padding: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen._8px)
    }

    // Square item size so that three items fit across the screen
    private val requestedWidth: Int by lazy {
        (context.resources.displayMetrics
                .widthPixels - padding * 2 - margin * 2) / 3
    }

    /**
     * Obtained once, at construction. If it is null, no images load.
     */
    private val glideRequests = GlideWrapper.with(context)

    /**
     * Images are never written to the disk cache, so an image is fetched again whenever the memory
     * cache misses.
     */
    private val mImageSharedOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.bg_placeholder_tise)
        .error(R.drawable.bg_placeholder_tise)
        .fallback(R.drawable.bg_placeholder_tise)
        .diskCacheStrategy(DiskCacheStrategy.NONE)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) : BaseHorizontalListAdapter<Card, ViewHolder>.ViewHolder(parent, R.layout.list_item_card_scroll_horizontal_rectangle_2_rows_list) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val title: TextView = itemView.findViewById(R.id.title)

        init {
            // The size is applied in a later message on the UI thread. requestLayout then makes
            // the changed layout params take effect.
            itemView.post {
                // For example, with a 1080 px screen, a 16 px margin and 8 px padding, (1080 − 32
                // − 16) / 3 gives a side of 344 px.
                itemView.layoutParams.width = requestedWidth
                itemView.layoutParams.height = requestedWidth
                itemView.requestLayout()
            }
        }

        override fun bind(item: Card) {
            title.text = item.title
            // The shared options supply the placeholder, error and fallback drawables.
            glideRequests?.load(item.imageUrl.toString())?.apply(mImageSharedOptions)?.into(imageView)
        }
    }
}
