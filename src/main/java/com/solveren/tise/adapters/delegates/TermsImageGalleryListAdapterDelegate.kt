/*
 * Shows drawable resources in a gallery whose adapter positions wrap around the item list.
 * Position p is drawn from items[p % modulo], so a position count larger than the list repeats the
 * images.
 */
package com.solveren.tise.adapters.delegates

import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.kotlinext.inflate

class TermsImageGalleryListAdapterDelegate(
    private val modulo: Int
) : AdapterDelegate<List<Any>>() {

    /**
     * With modulo 3, position 7 maps to item 1. If modulo exceeds the list size, some positions
     * get null and are refused. A modulo of 0 makes % throw ArithmeticException.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items.getOrNull(position % modulo) is Int

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = TermsImageGalleryViewHolder(parent)

    /**
     * The same modulo lookup is used here as in isForViewType, so binding reads the item that was
     * matched.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (items.getOrNull(position % modulo) as? Int)?.let {
            (holder as? TermsImageGalleryViewHolder)?.bind(it)
        }
    }

    inner class TermsImageGalleryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_terms_image_gallery)
    ) {

        private val imageView: ImageView = itemView.findViewById(R.id.imageView)

        /**
         * The Int is used directly as a drawable resource id.
         */
        fun bind(@DrawableRes imageRes: Int) {
            imageView.setImageResource(imageRes)
        }
    }
}
