/*
 * Binds Advert data into half-width grid cells of a RecyclerView section. The abstract view holder
 * inflates the layout it is given, finds its views lazily, and forwards taps to the item click
 * callback only while it still has an adapter position. Its open bind method fills in the title,
 * an optional spec line, a details line of size and formatted price joined by bold middots, the
 * sold and icon badges, the placement label and the hidden reason. Every branch sets visibility
 * explicitly, so a recycled holder keeps no state from the previous advert.
 */
package com.solveren.tise.adapters.delegates.advert.grid2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.solveren.tise.R
import com.solveren.tise.adapters.delegates.AbsSectionItemAdapterDelegate
import com.solveren.tise.commons.ApiConstants
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.kotlinext.getPrintableText
import com.solveren.tise.kotlinext.inflate

abstract class AbsAdGrid2AdapterDelegate(
        context: Context,
        spanCount: Int,
        itemStyleCallbacks: AbsSectionItemAdapterDelegate.ItemStyleCallback,
        private val itemClickCallback: AbsSectionItemAdapterDelegate.ItemClickCallback,
        private val moneyFormatter: MoneyFormatter
) : AbsSectionItemAdapterDelegate(spanCount, itemStyleCallbacks) {

    /**
     * Read once per delegate on first use; its length also sets how many characters each bold span
     * covers.
     */
    private val middot by lazy { context.getString(R.string.middot) }

    /**
     * Each cell takes half the section's span, so two cells fill a row; with spanCount 4 this is
     * 2, and an odd count rounds down (5 gives 2).
     */
    override fun getSpanSize(adapterPosition: Int, listPosition: Int): Int = spanCount / 2

    abstract inner class BaseGrid2ViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
            RecyclerView.ViewHolder(parent.inflate(layoutRes)) {

        private val placementText by lazy { itemView.findViewById<TextView>(R.id.placement_text) }
        private val productDetails by lazy { itemView.findViewById<TextView>(R.id.product_details) }
        private val productTitle by lazy { itemView.findViewById<TextView>(R.id.product_title) }
        private val productSpec1 by lazy { itemView.findViewById<TextView>(R.id.product_spec1) }
        private val soldBadge by lazy { itemView.findViewById<TextView>(R.id.sold_badge) }
        private val imgBadgeIcon by lazy { itemView.findViewById<ImageView>(R.id.img_badge_icon) }
        private val textHiddenReason by lazy { itemView.findViewById<TextView>(R.id.text_hidden_reason) }

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the holder is detached or awaiting a layout
                // update, so no click is reported then.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    itemClickCallback.onItemClick(bindingAdapterPosition)
                }
            }
        }
        open fun bind(ad: Advert) {
            with(ad) {
                productTitle.text = title
                // A non-empty spec1 is shown on its own line and also makes the details line open
                // with a separator.
                val spec1OnProductDetails = !spec1.isNullOrEmpty()
                if (spec1OnProductDetails) {
                    productSpec1.text = spec1
                    productSpec1.visibility = View.VISIBLE
                } else {
                    productSpec1.visibility = View.GONE
                }
                // Holds the start offset of each middot written into the builder, for bolding
                // later.
                val spannableStringIndices = mutableListOf<Int>()
                val productDetailsBuilder = with(StringBuilder()) {
                    if (!productSize.isNullOrEmpty()) {
                        if (spec1OnProductDetails) appendSpannablePart(spannableStringIndices)
                        append(productSize)
                    }
                    // Trace: spec1 "Wool", size "M" and a positive price give " · M · <price>"
                    // with middots at 1 and 5; no spec1 with size "M" gives "M · <price>" with one
                    // at 2; only a price gives "<price>" with none.
                    if (price > 0) {
                        // We should add spannable even if this item has only a price (without productSize)
                        // but in such case we shouldn't have any spannable at the begining.
                        if (spec1OnProductDetails || isNotBlank()) { // spec1OnProductDetails OR (productSize exists and added)
                            appendSpannablePart(spannableStringIndices)
                        }
                        append(moneyFormatter.formatByMoney(priceInMoney))
                    }
                    this
                }
                // Each recorded offset gets a bold span exactly one middot long;
                // exclusive-exclusive means text inserted at either edge is not bolded.
                SpannableString(productDetailsBuilder).also {
                    spannableStringIndices.forEach { startIndex ->
                        it.setSpan(
                            StyleSpan(Typeface.BOLD), startIndex, startIndex + middot.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }.also {
                    productDetails.text = it
                }
                // External adverts can suppress rows. INVISIBLE keeps the row's space in the
                // layout, while the spec line is removed entirely.
                if (isExternal) {
                    if (external?.shouldHideGridPriceRow == true) {
                        if (productSpec1.isVisible) {
                            productSpec1.visibility = View.GONE
                        }
                        productDetails.visibility = View.INVISIBLE
                    } else {
                        productDetails.visibility = View.VISIBLE
                    }
                    if (external?.shouldHideGridTitle == true) {
                        productTitle.visibility = View.INVISIBLE
                    } else {
                        productTitle.visibility = View.VISIBLE
                    }
                } else {
                    // Non-external adverts always show both rows, undoing any hiding left by a
                    // previous bind.
                    productTitle.visibility = View.VISIBLE
                    productDetails.visibility = View.VISIBLE
                }
                // sold badge
                soldBadge.isVisible = sold
                // other badges
                if (badgeIcon.isNullOrEmpty()) {
                    // Clearing the drawable stops a recycled holder from showing the previous
                    // advert's badge.
                    imgBadgeIcon.setImageDrawable(null)
                    imgBadgeIcon.visibility = View.GONE
                } else {
                    val imageLoader = Coil.imageLoader(imgBadgeIcon.context)
                    val request = ImageRequest.Builder(imgBadgeIcon.context)
                        .data(badgeIcon)
                        .target(imgBadgeIcon)
                        .build()
                    // Loading is asynchronous; the view is made visible now and the image appears
                    // when the request completes.
                    imageLoader.enqueue(request)
                    imgBadgeIcon.visibility = View.VISIBLE
                }
                // Placements
                placementText.run {
                    // A missing placement or label hides the text view.
                    placement?.label?.let { placementLabel ->
                        text = placementLabel
                        visibility = View.VISIBLE
                    } ?: run { visibility = View.GONE }
                }
                // hidden reason
                textHiddenReason.text = getPrintableText(ApiConstants.API_PARAMS.AdvertHiddenReason, hiddenReason)
                // The text is set even when the reason is null or empty; only the visibility
                // depends on it.
                textHiddenReason.isGone = hiddenReason.isNullOrEmpty()
            }
        }

        // Appends a " · " separator and records where the middot starts so it can be styled
        private fun StringBuilder.appendSpannablePart(spannableStringIndices: MutableList<Int>) {
            // The middot follows a leading space, so it starts one character past the current
            // length.
            spannableStringIndices.add(length + 1)
            append(" ").append(middot).append(" ")
        }
    }
}
