/*
 * Binds card chips into rounded, text-first items for a horizontal list, each showing a title with
 * an optional image behind it. Binding chooses between two states. With an image, it loads the URL
 * through a shared Glide request, shows the image and an overlay, and sets the title color to
 * neutral_100. Without one, it hides both and uses neutral_20.
 */
package com.solveren.tise.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.cards.CardChip
import com.solveren.tise.utils.GlideWrapper

class ScrollHorizontalRoundedTextOnlyListItemAdapter(
    context: Context,
    cards: List<CardChip>,
    callback: BaseHorizontalListAdapter.Callback<CardChip>,
) : BaseHorizontalListAdapter<CardChip, ScrollHorizontalRoundedTextOnlyListItemAdapter.ViewHolder>(cards, callback) {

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

    inner class ViewHolder(parent: ViewGroup): BaseHorizontalListAdapter<CardChip, ScrollHorizontalRoundedTextOnlyListItemAdapter.ViewHolder>.ViewHolder(parent, R.layout.list_item_card_scroll_horizontal_rounded_text_only_item) {

        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val overlay: View = itemView.findViewById(R.id.overlay)

        override fun bind(item: CardChip) {
            title.text = item.card.title

            if (item.showImage) {
                // An image is shown only when the chip asks for one and the URL's text form is not
                // null or empty; a null URL gives null here and falls through to the image-less
                // state.
                if (item.card.imageUrl?.toString().notNullOrEmpty()) {
                    showImage(item.card.imageUrl.toString())
                } else {
                    showImageLessState()
                }
            } else {
                showImageLessState()
            }
        }

        private fun showImage(imageUrl: String) {
            glideRequestManager?.load(imageUrl)
                ?.apply(imageOptions)
                ?.into(imageView)
            imageView.visibility = View.VISIBLE
            overlay.visibility = View.VISIBLE
            title.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_100))
        }

        /**
         * Both states set all three properties, so a recycled holder does not keep the previous
         * chip's image, overlay or title color.
         */
        private fun showImageLessState() {
            imageView.visibility = View.GONE
            overlay.visibility = View.GONE
            title.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_20))
        }
    }
}
