/*
 * Shows a Card as a full-width title-only item, used when the item's preferred style is
 * "fullWidthText", and gives it the whole grid row. On each bind the holder sets the title text,
 * restores the title's layout height, then, if the card states a positive image size, sets the
 * title height to that aspect ratio times the screen width. A click reports the holder's current
 * position to itemClickCallback.
 */
package com.solveren.tise.adapters.delegates.card

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.kotlinext.inflate

class FullWidthTextAdapterDelegate(val context: Context, spanCount: Int, itemStyleCallback: ItemStyleCallback,
                                   private val itemClickCallback: ItemClickCallback): AbsSectionItemAdapterDelegate(spanCount, itemStyleCallback) {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Same test as the label delegate, with a different style key; out-of-range positions
        // return false.
        return items.getOrNull(position) is Card && "fullWidthText".equals(itemStyleCallback.getStyleForItemAt(position).preferred)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts rely on this delegate having claimed the position and created the holder;
        // payloads are ignored.
        val card = items.get(position) as Card
        val viewHolder = holder as FullWidthTextViewHolder
        viewHolder.bind(card)
    }

    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int {
        return spanCount
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return FullWidthTextViewHolder(parent)
    }


    inner class FullWidthTextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_card_full_width_text)) {

        val title: TextView by lazy {
            itemView.findViewById<TextView>(R.id.card_title)
        }

        /**
         * First read in bind before the height is changed, so it keeps the inflated layout height.
         * Restoring it on each bind stops a card without a size from keeping the previous card's
         * height.
         */
        private val defaultTitleHeight: Int by lazy {
            title.layoutParams.height
        }

        init {
            itemView.setOnClickListener {
                // Clicks are dropped while the holder has no adapter position.
                if(bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    itemClickCallback.onItemClick(bindingAdapterPosition)
                }
            }
        }

        fun bind(card: Card) {
            title.text = card.title
            title.layoutParams.height = defaultTitleHeight
            val image = card.image
            image?.let {
                it.size?.let { size ->
                    if (size.width > 0 && size.height > 0) {
                        val ratio = size.height/size.width.toFloat()
                        // Same formula as the label card, applied to the full-width title: a
                        // 300x150 source on a 1080 px wide screen gives 0.5 * 1080 = 540 px.
                        val finalHeight = (ratio * context.resources.displayMetrics.widthPixels).toInt()
                        title.layoutParams.height = finalHeight
                    }
                }
            }

        }
    }
}
