/*
 * Renders adverts as RecyclerView rows showing a title, an optional spec line, a details line, a
 * cover image and a sold badge. The delegate claims any list position holding an Advert, creates a
 * holder that inflates the row layout, and on bind casts the item and passes it to the holder. The
 * holder joins size and formatted price into one details string with bolded middot separators,
 * then loads a cover image through Glide with shared placeholder options. Payloads are ignored, so
 * every bind rebuilds the whole row.
 */
package com.solveren.tise.similarsoldads.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class SimilarSoldAdAdapterDelegate(context: Context, private val moneyFormatter: MoneyFormatter) :
    AdapterDelegate<List<Any>>() {
    /**
     * When this is null, the safe-call chain in bind skips image loading entirely.
     */
    private val glideRequestManager: RequestManager? = GlideWrapper.with(context)
    /**
     * One drawable serves as the placeholder while loading, on failed loads and for null URLs.
     */
    private val imageOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.bg_placeholder_tise)
        .error(R.drawable.bg_placeholder_tise)
        .fallback(R.drawable.bg_placeholder_tise)

    /**
     * Resolved once per delegate; its length sets where each bold span ends.
     */
    private val middot by lazy {
        context.getString(R.string.middot)
    }

    /**
     * getOrNull returns false for an out-of-range position instead of throwing.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is Advert
    }

    override fun onCreateViewHolder(parent: ViewGroup): SimilarSoldAdViewHolder {
        return SimilarSoldAdViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // This cast relies on isForViewType and onCreateViewHolder pairing this delegate with its
        // own holder type.
        holder as SimilarSoldAdViewHolder
        holder.bind(items[position] as Advert)
    }

    inner class SimilarSoldAdViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_similar_sold_ad)
    ) {

        private val imageView by lazy {
            itemView.findViewById<ImageView>(R.id.imageView)
        }
        private val adDetails by lazy {
            itemView.findViewById<TextView>(R.id.ad_details)
        }
        private val adTitle by lazy {
            itemView.findViewById<TextView>(R.id.ad_title)
        }
        private val adSpec1 by lazy {
            itemView.findViewById<TextView>(R.id.ad_spec1)
        }
        private val soldBadge by lazy {
            itemView.findViewById<TextView>(R.id.sold_badge)
        }

        fun bind(ad: Advert) {
            adTitle.text = ad.title
            // Decides whether the first detail needs a leading separator after the spec line.
            var isSpecPresent = false
            adSpec1.apply {
                if (ad.spec1?.isNotEmpty() == true) {
                    adSpec1.text = ad.spec1
                    visibility = View.VISIBLE
                    isSpecPresent = true
                } else {
                    visibility = View.GONE
                }
            }
            var finalDetails = ""
            // Start positions of the middot separators, which are shown in bold
            val boldTextIndices = arrayListOf<Int>()

            if (ad.productSize.notNullOrEmpty()) {
                finalDetails += if (isSpecPresent) {
                    // The separator starts with a space, so the middot sits at index 1 of the
                    // still-empty string.
                    boldTextIndices.add(1)
                    " $middot "
                } else ""
                finalDetails += ad.productSize
            }

            if (ad.price > 0) {
                // With no spec and no size, the price stands alone without a separator.
                finalDetails += if (isSpecPresent || finalDetails.isNotBlank()) {
                    // Example: with a spec and size "M", finalDetails is " · M" (length 4), so the
                    // next middot lands at index 5.
                    boldTextIndices.add(finalDetails.length + 1)
                    " $middot "
                } else ""

                finalDetails += moneyFormatter.formatByMoney(ad.priceInMoney)
            }

            val details = SpannableString(finalDetails)
            boldTextIndices.forEach {
                // Each span covers exactly the middot's characters, starting at a recorded index.
                details.setSpan(
                    StyleSpan(Typeface.BOLD),
                    it,
                    it + middot.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            adDetails?.text = details

            val rawCoverImageSet = ad.rawCoverImageSet
            // Prefers the medium rendition and falls back to the original.
            val imageUrl = rawCoverImageSet.medium ?: rawCoverImageSet.original
            glideRequestManager?.load(imageUrl)?.transition(DrawableTransitionOptions.withCrossFade())
                ?.apply(imageOptions)
                ?.into(imageView)

            // Both branches set visibility so a recycled row never keeps the previous advert's
            // badge state.
            soldBadge.visibility = if (ad.sold) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
