/*
 * Renders StripeSource items as payment card rows. Each row shows a name (the nickname, or else
 * the brand), a detail line with the last four digits and the expiry, and an optional tag for
 * default and membership cards. The holder passes its bindingAdapterPosition to Callbacks both for
 * taps and for the background resource, so the owner decides per position how a row looks and what
 * a tap does.
 */
package com.solveren.tise.adapters.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.kotlinext.inflate

class PaymentCardsListAdapterDelegate(
    private val callbacks: Callbacks
) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CardItemViewHolder(parent)

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is StripeSource

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as CardItemViewHolder).bind(items[position] as StripeSource)
    }

    inner class CardItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_payment_card, false)) {

        /**
         * Resolved lazily once per holder and reused on every bind.
         */
        private val expiresText: String by lazy { itemView.context.getString(R.string.expires) }
        private val membershipCardText: String by lazy { itemView.context.getString(R.string.settings_paymentcards__membership_card__title) }
        private val defaultCardText: String by lazy { itemView.context.getString(R.string.settings_paymentcards__default_card__title) }

        private val cardName = itemView.findViewById<TextView>(R.id.card_name)
        private val cardType = itemView.findViewById<TextView>(R.id.card_type)
        private val cardDetails = itemView.findViewById<TextView>(R.id.card_details)
        private val cardItem = itemView.findViewById<View>(R.id.card_item)

        init {
            // bindingAdapterPosition is read at click time, so a holder that was recycled or moved
            // reports its current position.
            cardItem.setOnClickListener { callbacks.onCardClick(bindingAdapterPosition) }
        }

        /**
         * With a nickname set, brand X, last4 1234 and expMonth 3, the text reads X...1234 -
         * <expires text> 3/<expYear>, with an unpadded month. Without a nickname the brand is left
         * out here because it already appears as the name.
         */
        private fun getCardDetails(stripeSource: StripeSource) = buildString {
            if (stripeSource.nickName.notNullOrEmpty()) append(stripeSource.brandName)

            append("...").append(stripeSource.last4)
                .append(" - ").append(expiresText).append(" ")
                .append(stripeSource.expMonth.toString()).append('/').append(stripeSource.expYear)
        }

        fun bind(stripeSource: StripeSource) {
            // A null or empty nickname falls back to brandName.
            cardName.text = stripeSource.nickName.takeIf { it.notNullOrEmpty() } ?: stripeSource.brandName
            cardDetails.text = getCardDetails(stripeSource)

            // The checks run in order, so a card that is both default and membership gets the
            // combined text. A card that is neither gets null text and a hidden view.
            val (cardTypeText, cardTypeVisibility) = when {
                stripeSource.isDefault && stripeSource.isMembershipCard -> "$defaultCardText / $membershipCardText" to View.VISIBLE
                stripeSource.isMembershipCard -> membershipCardText to View.VISIBLE
                stripeSource.isDefault -> defaultCardText to View.VISIBLE
                else -> null to View.GONE
            }

            with(cardType) {
                visibility = cardTypeVisibility
                text = cardTypeText
            }

            // Set on every bind because a recycled holder may have carried another position's
            // background.
            cardItem.setBackgroundResource(callbacks.getBackgroundRes(bindingAdapterPosition))
        }
    }

    /**
     * Implemented by the owner. getBackgroundRes must return a drawable resource id for the given
     * position.
     */
    interface Callbacks {
        fun getBackgroundRes(adapterPosition: Int): Int
        fun onCardClick(adapterPosition: Int)
    }
}
