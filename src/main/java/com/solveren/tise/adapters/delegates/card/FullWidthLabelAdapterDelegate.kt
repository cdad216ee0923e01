/*
 * Shows a Card as a full-width item with a title and an image, used when the item's preferred
 * style is "fullWidthLabel". The delegate claims such positions, gives them the whole grid row and
 * builds a holder. On each bind the holder sets the title, loads the image through Glide, sets the
 * card's corners and margins, and sizes the image height from the card's stated image size. A
 * click reports the holder's current adapter position to itemClickCallback.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class FullWidthLabelAdapterDelegate(val context: Context, spanCount: Int, itemStyleCallback: ItemStyleCallback,
                                    private val itemClickCallback: ItemClickCallback): AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {

    /**
     * Nullable; when null, bind skips only the image load and still sets the title, corners,
     * margins and height.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull makes an out-of-range position return false instead of throwing, and the &&
        // means the style is looked up only for Card items.
        return items.getOrNull(position) is Card && "fullWidthLabel".equals(itemStyleCallback.getStyleForItemAt(position).preferred)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // These casts rely on isForViewType having accepted this position and on the holder coming
        // from this delegate's onCreateViewHolder. Payloads are ignored, so every bind is a full
        // bind.
        val card = items.get(position) as Card
        val viewHolder = holder as FullWidthLabelViewHolder
        viewHolder.bind(card)
    }

    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        // Taking the whole span count puts each of these items on a row of its own.
        return spanCount
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FullWidthLabelViewHolder(parent)
    }


    inner class FullWidthLabelViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_card_full_width_lbl)),
        View.OnClickListener {

        /**
         * Lazy, so the resource is read on first bind and cached for the life of the holder.
         */
        private val cardRadius: Float by lazy {
            context.resources.getDimensionPixelSize(R.dimen._20px).toFloat()
        }
        private val margin by lazy {
            context.resources.getDimensionPixelSize(R.dimen._16px)
        }

        val imageView: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.card_image)
        }
        val title: TextView by lazy {
            itemView.findViewById<TextView>(R.id.card_title)
        }
        val cardView: CardView by lazy {
            itemView.findViewById<CardView>(R.id.cardView)
        }

        init {
            // Registered once per holder, not on every bind.
            itemView.setOnClickListener(this)
        }

        fun bind(card: Card) {
            title.text = card.title
            glideRequestManager?.load(card.imageUrl.toString())?.downsample(DownsampleStrategy.AT_MOST)?.
            transition(DrawableTransitionOptions.withCrossFade())?.into(imageView)

            val image = card.image
            // With no image, radius, margins and image height stay as the previous bind of this
            // recycled holder left them.
            image?.let {
                if (it.roundCorners) {
                    cardView.radius = cardRadius
                    val layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                    // Integer division gives the bottom margin: a margin of 17 px gives 8 px.
                    layoutParams.setMargins(margin, 0, margin, margin/2)
                } else {
                    cardView.radius = 0f
                    val layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                    // Square corners with no margins let the card reach the screen edges.
                    layoutParams.setMargins(0, 0, 0, 0)
                }

                // A null size or a zero or negative dimension leaves the image height unchanged.
                it.size?.let { size ->
                    if (size.width > 0 && size.height > 0) {
                        val ratio = size.height/size.width.toFloat()
                        // The card is as wide as the screen less its side margins. Example: a
                        // 200x100 source on a 1080 px wide card gives ratio 0.5 and height 540 px.
                        // The zero checks above keep the division away from a zero width.
                        val cardLayoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams
                        // Margins are read after the branch above set them, so a rounded card has
                        // two side margins subtracted and a square card none.
                        val cardWidth = context.resources.displayMetrics.widthPixels - cardLayoutParams.leftMargin - cardLayoutParams.rightMargin
                        val finalHeight = (ratio * cardWidth).toInt()
                        imageView.layoutParams.height = finalHeight
                    }
                }
            }
        }

        override fun onClick(view: View) {
            // A position of NO_POSITION, as when the item is being removed, means the click is
            // dropped.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                itemClickCallback.onItemClick(bindingAdapterPosition)
            }
        }
    }
}
