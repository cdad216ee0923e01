/*
 * Shows one size-table image inside a card for list positions that hold an Attribute.SizeTable.
 * The card's visibility follows the result of each Glide load: a failed load hides the card and a
 * successful one shows it. Because holders are recycled, every bind sets visibility again rather
 * than trusting what an earlier item left. If GlideWrapper.with yields null, the safe-call chain
 * stops, no request starts, and the card keeps whatever visibility it had before.
 */
package com.solveren.tise.create.view.delegate

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.ad.Attribute
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class AttributeSizeTableAdapterDelegate : AdapterDelegate<List<Any>>() {

    /**
     * getOrNull turns an out-of-range position into null, so this returns false instead of
     * throwing.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items.getOrNull(position) is Attribute.SizeTable

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as ViewHolder).bind(items[position] as Attribute.SizeTable)
    }

    inner class ViewHolder(
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_attribute_size_table)
    ) {

        val imageView: ImageView = itemView.findViewById(R.id.size_table_image)
        val cardView: CardView = itemView.findViewById(R.id.size_table_card)

        fun bind(sizeTable: Attribute.SizeTable) {
            imageView.context.let { context ->
                GlideWrapper.with(
                    context
                )?.load(sizeTable.imageUrl)?.listener(object : RequestListener<Drawable> {
                    // A failed load, for example from a bad or missing imageUrl, hides the whole
                    // card so no empty frame is shown.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        cardView.visibility = View.GONE
                        // Returning false lets Glide go on with its normal failure handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // This has to run on success because a recycled holder may still be GONE
                        // from an earlier failed load. Returning false lets Glide put the drawable
                        // into imageView itself.
                        cardView.visibility = View.VISIBLE
                        return false
                    }
                })
                    ?.into(imageView)
            }
        }
    }
}
