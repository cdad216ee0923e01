/*
 * Shows cards as square tiles in a horizontal list, each with a title and an image. The item list
 * and click callback are handled by the base adapter. Each tile's size is fixed once, when its
 * holder is created. Corners are rounded only for cards whose image requests it.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.solveren.tise.R
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.utils.GlideWrapper

class HorizontalCardsListAdapter(
    context: Context,
    cards: List<Card>,
    callback: Callback<Card>
) : BaseHorizontalListAdapter<Card, HorizontalCardsListAdapter.ViewHolder>(cards, callback) {

    /**
     * Resolved once, the first time a card asks for rounded corners.
     */
    private val cardCornerRadius by lazy {
        context.resources.getDimensionPixelSize(R.dimen._10sdp).toFloat()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) : BaseHorizontalListAdapter<Card, ViewHolder>.ViewHolder(parent, R.layout.list_item_card_scroll_horizontal_list) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val title: TextView = itemView.findViewById(R.id.title)
        val cardView: CardView = itemView.findViewById(R.id.cardView)

        init {
            cardView.layoutParams.apply {
                // The side length is 40% of the parent's measured width, so a 1080 px parent gives
                // 432 × 432 px tiles.
                width = (parent.measuredWidth * 0.4f).toInt()
                height = width
            }
        }

        override fun bind(item: Card) {
            title.text = item.title
            displayImage(item.imageUrl.toString(), imageView)
            // Set on every bind, so a reused holder drops the radius of its previous card.
            cardView.radius = if (item.image?.roundCorners == true) cardCornerRadius else 0f
        }

        private fun displayImage(url: String, imageView: ImageView) {
            // If GlideWrapper returns no request manager, nothing is loaded and the view keeps its
            // current image. The same placeholder is shown while loading, on error and for a null
            // URL.
            GlideWrapper.with(imageView.context)?.load(url)?.placeholder(R.drawable.bg_placeholder_tise)
                ?.error(R.drawable.bg_placeholder_tise)
                ?.fallback(R.drawable.bg_placeholder_tise)
                ?.into(imageView)
        }
    }

}
