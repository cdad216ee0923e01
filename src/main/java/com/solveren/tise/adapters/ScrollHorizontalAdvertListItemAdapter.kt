/*
 * Shows adverts as fixed-width cards in a horizontal list, each with a cover image, title, a
 * size-and-price line and a sold badge. One card width is worked out from the screen once, and
 * every ViewHolder uses it for its card width and its image height. Binding takes the advert at
 * the holder's position, loads its cover through a shared Glide request with placeholder
 * drawables, and formats the price with the injected MoneyFormatter. Clicks reach the callback
 * only while the holder has a valid position.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.utils.GlideWrapper

class ScrollHorizontalAdvertListItemAdapter(
    context: Context,
    adverts: List<Advert>,
    private val adCallback: BaseHorizontalListAdapter.Callback<Advert>,
    private val moneyFormatter: MoneyFormatter
) : BaseHorizontalListAdapter<Advert, ScrollHorizontalAdvertListItemAdapter.ViewHolder>(adverts, adCallback) {

    private val padding by lazy { context.resources.getDimensionPixelSize(R.dimen._8sdp) }
    /**
     * Padding and margin are each taken off both sides before dividing: with a 1080px screen, 20px
     * padding and 40px margin, the width is (1080 - 40 - 80) / 3 = 320px.
     */
    private val margin by lazy { context.resources.getDimensionPixelSize(R.dimen._16sdp) }
    // Three items fit across the screen width
    private val requestedWidth by lazy { (context.resources.displayMetrics.widthPixels - padding * 2 - margin * 2) / 3 }
    private val middot by lazy { context.getString(R.string.middot) }

    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)
    private val imageOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.bg_placeholder_tise)
            .error(R.drawable.bg_placeholder_tise)
            .fallback(R.drawable.bg_placeholder_tise)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(parent: ViewGroup): BaseHorizontalListAdapter<Advert, ScrollHorizontalAdvertListItemAdapter.ViewHolder>.ViewHolder(parent, R.layout.list_item_scroll_horizontal_advert_item) {

        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val spec: TextView = itemView.findViewById(R.id.spec)
        private val soldBadge: TextView = itemView.findViewById(R.id.sold_badge)

        init {
            // Posted so the sizing runs after construction; the image takes the card width as its
            // height.
            itemView.post {
                itemView.layoutParams.width = requestedWidth
                itemView.requestLayout()

                imageView.layoutParams.height = requestedWidth
                imageView.requestLayout()
            }
        }

        override fun onItemClick() {
            // A holder that is being removed or is not yet bound reports NO_POSITION, and indexing
            // items with it would throw.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                adCallback.onItemClick(items[bindingAdapterPosition])
            }
        }

        override fun bind(item: Advert) {
            // Prefers the medium rendition and falls back to the original; if both are null, Glide
            // shows the fallback drawable.
            val imageUrl = item.rawCoverImageSet.let { it.medium ?: it.original }
            glideRequestManager?.load(imageUrl)
                ?.apply(imageOptions)
                ?.into(imageView)

            title.text = item.title

            val specText = item.productSize.let { productSize ->
                StringBuilder().apply {
                    // For size "M" the line reads "M", a space, the middot string, a space, then
                    // the formatted price; without a size it is the price alone.
                    if (productSize.notNullOrEmpty()) {
                        append(productSize)
                        append(' ')
                        append(middot)
                        append(' ')
                    }
                    append(moneyFormatter.formatByMoney(item.priceInMoney))
                }.toString()
            }
            spec.text = specText

            // Set both ways because a recycled holder keeps the visibility from its previous
            // advert.
            soldBadge.visibility = if (item.sold) View.VISIBLE else View.GONE
        }
    }
}
