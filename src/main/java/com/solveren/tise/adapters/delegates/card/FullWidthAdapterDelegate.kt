/*
 * Shows Card items that span a whole grid row. isForViewType claims a position when its item is a
 * Card and the style callback's preferred style is "fullWidth". onCreateViewHolder builds a
 * FullWidthViewHolder that shares this delegate's Glide request manager and click callback.
 * onBindViewHolder passes the Card to bind, which sets the draft label, starts the image load and
 * sizes the card. The holder's view lookups and dimensions are lazy, so each is resolved once per
 * holder on first use.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate.ItemClickCallback
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate.ItemStyleCallback
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.AspectRatioCardView

open class FullWidthAdapterDelegate(
    val context: Context,
    spanCount: Int,
    itemStyleCallback: ItemStyleCallback,
    protected val itemClickCallback: ItemClickCallback) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {

    open class FullWidthViewHolder(
        val glideRequestManager: RequestManager?,
        val resources: Resources,
        parent: ViewGroup,
        layoutResId: Int,
        val itemClickCallback: ItemClickCallback?
    ) : RecyclerView.ViewHolder(parent.inflate(layoutResId)) {

        /**
         * Used only when the card's image asks for rounded corners, together with the side margin
         * below.
         */
        private val cardRadius by lazy { resources.getDimensionPixelSize(R.dimen._20px).toFloat() }

        private val margin by lazy { resources.getDimensionPixelSize(R.dimen._16px) }

        private val displayDensity by lazy { resources.displayMetrics.density }

        val imageView by lazy { itemView.findViewById<ImageView>(R.id.card_image) }

        val cardView by lazy { itemView.findViewById<AspectRatioCardView>(R.id.cardView) }

        // The layout may not contain this view, so it stays nullable
        private val textVisibilityStatus: TextView? by lazy { itemView.findViewById<TextView>(R.id.text_visibility_status) }

        init {
            itemView.setOnClickListener {
                val itemClickCallback = itemClickCallback
                if (itemClickCallback != null) {
                    // bindingAdapterPosition is NO_POSITION when the holder is no longer bound to
                    // an adapter position. The check keeps that value from reaching onItemClick.
                    val adapterPosition = bindingAdapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        itemClickCallback.onItemClick(adapterPosition)
                    }
                }
            }
        }

        open fun handleCardVisibilityStatus(card: Card) {
            textVisibilityStatus?.apply {
                // Only a status equal to "Draft", in any letter case, shows the label with the
                // status text. Every other status clears the text and hides the view, so a
                // recycled holder never keeps an earlier card's label.
                val visibility = if (card.visibilityStatus.equals("Draft", ignoreCase = true)) {
                    text = card.visibilityStatus
                    View.VISIBLE
                } else {
                    text = null
                    View.GONE
                }
                this.visibility = visibility
            }
        }

        open fun bind(card: Card) {
            // Glide's calls are chained with ?., so with a null request manager no load is started
            // and the rest of bind still runs.
            handleCardVisibilityStatus(card)
            // handle image
            (glideRequestManager?.load(card.imageUrl.toString())
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.downsample(DownsampleStrategy.AT_MOST)
                ?.into(imageView))
            // When card.image is null, none of the radius, margin or aspect ratio steps below run.
            card.image?.apply {
                if (this.roundCorners) {
                    cardView.radius = cardRadius
                    (cardView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, 0, margin, 0)
                } else {
                    cardView.radius = 0f
                    (cardView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
                }

                val imageSize = size
                // A 1200 by 800 image gives the card a 1200:800 ratio. A missing size, or a zero
                // or negative side, falls back to 16:9.
                if (imageSize != null && imageSize.width > 0 && imageSize.height > 0) {
                    cardView.setAspectRatio(imageSize.width, imageSize.height)
                } else {
                    cardView.setAspectRatio(16, 9)
                }
            }
        }
    }

    /**
     * Created once per delegate and passed to every holder it creates.
     */
    private val glideRequestManager = GlideWrapper.with(context)

    /**
     * Returning the full span count makes the item fill an entire row of the grid.
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int) = spanCount

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull returns null for an out-of-range position, so the check yields false instead
        // of throwing.
        return (items.getOrNull(position) is Card) && ("fullWidth" == itemStyleCallback.getStyleForItemAt(position).preferred)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The casts depend on isForViewType having matched this position. Payloads are ignored, so
        // every bind does a full rebind.
        val bindItem = items[position]
        (holder as FullWidthViewHolder).bind(bindItem as Card)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = FullWidthViewHolder(
        glideRequestManager,
        context.resources,
        parent,
        R.layout.list_item_card_full_width,
        itemClickCallback
    )
}
