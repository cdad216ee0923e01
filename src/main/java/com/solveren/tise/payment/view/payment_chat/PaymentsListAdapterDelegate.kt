/*
 * Renders Payment items in a mixed RecyclerView list as rows that show the counterparty, the
 * advert thumbnail, the last status and a formatted amount. The delegate claims a position only
 * when its item is a Payment. Its view holder binds each row by the payment's role, which decides
 * whose name and avatar appear and how the amount is styled. The progress value chooses between a
 * hidden amount, a finished amount, and an accent amount with a progress bar. Row clicks and long
 * clicks go to the supplied listener by adapter position.
 */
package com.solveren.tise.payment.view.payment_chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper
import de.hdodenhof.circleimageview.CircleImageView

class PaymentsListAdapterDelegate(
    private val context: Context,
    private val onPaymentClickListener: OnPaymentClickListener,
    private val moneyFormatter: MoneyFormatter
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items.getOrNull(position) is Payment

    override fun onCreateViewHolder(parent: ViewGroup): PaymentItemViewHolder =
        PaymentItemViewHolder(parent)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Items or holders of another type are skipped silently instead of throwing.
        val paymentItem = items.getOrNull(position) as? Payment ?: return
        val paymentItemViewHolder = holder as? PaymentItemViewHolder ?: return

        paymentItemViewHolder.bind(paymentItem)
    }

    /**
     * Receives the holder's adapter position; the long-click method also gets the title view.
     */
    interface OnPaymentClickListener {
        fun onPaymentClick(position: Int)
        fun onPaymentLongClick(position: Int, view: View)
    }

    /**
     * Shared by every row, so each thumbnail uses the same rounded placeholder for the loading,
     * error and fallback cases.
     */
    private val thumbImageOptions: RequestOptions =
        RequestOptions()
            .placeholder(R.drawable.bg_placeholder_rounded_12dp)
            .error(R.drawable.bg_placeholder_rounded_12dp)
            .fallback(R.drawable.bg_placeholder_rounded_12dp)

    private val avatarImageOptions: RequestOptions =
        RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)

    inner class PaymentItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_payment)
    ) {

        private val advertThumb: ImageView = itemView.findViewById(R.id.advert_thumb)

        private val userAvatar: CircleImageView = itemView.findViewById(R.id.user_avatar)

        private val title: TextView = itemView.findViewById(R.id.title)

        private val lastStatus: TextView = itemView.findViewById(R.id.last_status)

        private val timestamp: TextView = itemView.findViewById(R.id.timestamp)

        private val paymentAmount: TextView = itemView.findViewById(R.id.payment_amount)

        private val paymentProgress: LinearProgressIndicator =
            itemView.findViewById(R.id.payment_progress)

        fun bind(payment: Payment) {
            lastStatus.text = payment.lastStatus.title

            // Role "buyer" shows the seller's name and picture; any other role value shows the
            // buyer's. The image is null when that party or its picture is missing.
            val image = when (payment.role) {
                "buyer" -> {
                    title.text = payment.seller?.username
                    payment.seller?.picture
                }
                else -> {
                    title.text = payment.buyer?.username
                    payment.buyer?.picture
                }
            }

            // Only the seller role gets a plus prefix, so a formatted cost X shows as +X to the
            // seller and as X to anyone else.
            paymentAmount.text = moneyFormatter.formatByFractionalUnit(payment.offer.amountItem, payment.currency).let { cost ->
                when (payment.role) {
                    "seller" -> "+$cost"
                    else -> cost
                }
            }

            timestamp.text = itemView.context.getString(R.string.payment_status_time, payment.lastStatus.updateTime)

            displayImage(image ?: "", userAvatar, avatarImageOptions)
            displayImage(payment.advert?.thumbnail ?: "", advertThumb, thumbImageOptions)

            // Without progress neither the amount nor the progress bar is shown
            when (payment.progress) {
                // Every branch sets the visibility of both views, so a recycled row never keeps
                // the previous payment's visibility state.
                null, 0 -> {
                    paymentAmount.visibility = View.GONE
                    paymentProgress.visibility = View.GONE
                }
                100 -> {
                    paymentAmount.visibility = View.VISIBLE
                    paymentProgress.visibility = View.GONE
                    // A completed payment is styled by role: the buyer sees primary text on grey,
                    // and any other role sees the completion color on green.
                    paymentAmount.setTextColor(
                        ContextCompat.getColor(
                            context, when (payment.role) {
                            "buyer" -> R.color.text_color_primary
                            else -> R.color.payment_complete_text
                        })
                    )
                    paymentAmount.setBackgroundResource(when (payment.role) {
                        "buyer" -> R.drawable.bg_solid_grey_24dp
                        else -> R.drawable.bg_solid_green_24dp
                    })
                    paymentProgress.visibility = View.GONE
                }
                else -> {
                    paymentAmount.visibility = View.VISIBLE
                    paymentAmount.setTextColor(ContextCompat.getColor(context, R.color.neutral_100))
                    paymentAmount.setBackgroundResource(R.drawable.bg_solid_accent_24dp)
                    // For example, a progress of 40 fills the bar to 40 of the indicator's
                    // maximum.
                    payment.progress?.let { progress -> paymentProgress.progress = progress }
                    paymentProgress.visibility = View.VISIBLE
                }
            }
        }

        // GlideWrapper.with may return null; the ?. chain then skips loading, and the view keeps
        // its current image.
        private fun displayImage(url: String, imageView: ImageView, imageOptions: RequestOptions) {
            val glideRequestBuilder = GlideWrapper.with(imageView.context)?.load(url)
            glideRequestBuilder?.apply(imageOptions)?.into(imageView)
        }

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so it reflects the row's current position
                // rather than its position at bind.
                onPaymentClickListener.onPaymentClick(adapterPosition)
            }

            itemView.setOnLongClickListener {
                onPaymentClickListener.onPaymentLongClick(adapterPosition, title)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }
}
