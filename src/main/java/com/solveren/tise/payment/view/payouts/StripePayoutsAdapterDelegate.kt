/*
 * Renders payout rows in a delegate-based RecyclerView adapter. isForViewType claims any position
 * holding AdapterData, onCreateViewHolder inflates the row layout, and bind fills the amount, date
 * and status from the wrapped StripePayout. It also sets the row background from the resource id
 * carried alongside the payout.
 */
package com.solveren.tise.payment.view.payouts

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.domain.model.payment.StripePayout
import com.solveren.tise.kotlinext.inflate

class StripePayoutsAdapterDelegate(private val dateFormatter: DateFormatter) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StripeItemViewHolder(parent)
    }

    override fun isForViewType(items: List<Any>, pos: Int): Boolean {
        // getOrNull returns false for an out-of-range position instead of throwing.
        return items.getOrNull(pos) is AdapterData
    }

    override fun onBindViewHolder(
        items: List<Any>,
        pos: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as StripeItemViewHolder).bind(items[pos] as AdapterData)
    }

    inner class StripeItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_stripe_payout)) {

        /**
         * Each view is looked up on first use and cached for the holder's lifetime.
         */
        private val payoutAmount: TextView by lazy { itemView.findViewById(R.id.payout_amount) }
        private val payoutDate: TextView by lazy { itemView.findViewById(R.id.payout_date) }
        private val payoutStatus: TextView by lazy { itemView.findViewById(R.id.payout_status) }
        private val rlContent: View by lazy { itemView.findViewById(R.id.rl_content) }

        fun bind(data: AdapterData) {
            rlContent.setBackgroundResource(data.bgResource)

            val payout = data.payoutData
            payoutAmount.text = payout.amountWithCurrency
            // The stored timestamp pattern is converted to day/month/year; a null date shows the
            // dash placeholder instead.
            payoutDate.text = payout.date?.let {
                dateFormatter.format(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd/MM/yyyy")
            } ?: "--/--/--"
            // A null status falls back to the processing label.
            payoutStatus.text = payout.status ?: rlContent.context.getString(R.string.balance_processing)
        }
    }

    /**
     * Pairs a payout with a drawable resource used as its row background.
     */
    data class AdapterData(val payoutData: StripePayout, val bgResource: Int)
}
