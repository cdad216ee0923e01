/*
 * Draws one row of a vertical payment timeline in a RecyclerView whose items are a mixed
 * List<Any>. The delegate claims positions that hold a Payment.PaymentStatus, builds a holder from
 * the row layout, and binds it with whether the row is the last one. The holder picks which
 * sub-layout to show from the state string, colors the connector lines, and loads icons through
 * GlideWrapper. For the "current" state it rebuilds action buttons, and each button's click passes
 * that button's universal link to Callback. Rows are recycled, so bind resets the visibility of
 * the badge and of each state layout on every call.
 */
package com.solveren.tise.bid

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.payment.Payment
import com.solveren.tise.kotlinext.inflate
import com.solveren.tise.utils.GlideWrapper

class BidTimelineAdapterDelegate(private val context: Context,
                                 private val callback: Callback):
        AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull returns null for an out-of-range position, so this gives false instead of
        // throwing.
        return items.getOrNull(position) is Payment.PaymentStatus
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The safe cast makes binding a silent no-op if the item at this position is not a
        // PaymentStatus.
        val payment = items.getOrNull(position) as? Payment.PaymentStatus ?: return
        if (holder is PaymentStatusItemViewHolder)
            // With 3 items, only position 2 equals lastIndex, so only the final row hides its
            // connector lines.
            holder.bind(payment, position == items.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup): PaymentStatusItemViewHolder =
            PaymentStatusItemViewHolder(parent)

    interface Callback {
        fun onClickActionButton(universalLink: String)
    }

    /**
     * Inner so the holder can use the delegate's context and callback; parent is kept to inflate
     * buttons.
     */
    inner class PaymentStatusItemViewHolder(val parent: ViewGroup): RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_bid_timeline)) {
        /**
         * Each lazy lookup runs findViewById once, on first use, and the view is reused in later
         * binds.
         */
        private val bidStatusIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ic_bid_state) }
        private val bidStateBadge: ImageView by lazy { itemView.findViewById<ImageView>(R.id.ic_bid_state_badge) }
        private val verticalLine1: View by lazy { itemView.findViewById<View>(R.id.vertical_line_1) }
        private val verticalLine2: View by lazy { itemView.findViewById<View>(R.id.vertical_line_2) }
        private val verticalLinesGroup: Group by lazy { itemView.findViewById<Group>(R.id.vertical_lines_group) }

        private val bidStatePast by lazy { itemView.findViewById<ViewGroup>(R.id.layout_bid_state_past) }
        private val bidStateCurrent by lazy { itemView.findViewById<ViewGroup>(R.id.layout_bid_state_current) }
        private val bidStateFuture by lazy { itemView.findViewById<TextView>(R.id.lbl_bid_state_future) }

        private val bidStatePastTitle by lazy { itemView.findViewById<TextView>(R.id.bid_past_state_title) }
        private val bidStatePastSubtitle by lazy { itemView.findViewById<TextView>(R.id.bid_past_state_subtitle) }
        private val bidStatePastSubtitleGroup by lazy { itemView.findViewById<ViewGroup>(R.id.layout_bid_past_state_subtitle) }

        private val bidCurrentStateTitle by lazy { itemView.findViewById<TextView>(R.id.bid_current_state_title) }
        private val bidCurrentStateSubtitle by lazy { itemView.findViewById<TextView>(R.id.bid_current_state_subtitle) }

        /**
         * The same rounded placeholder shows while loading, after an error, and when the url is
         * null.
         */
        private val thumbImageOptions: RequestOptions =
            RequestOptions()
                    .placeholder(R.drawable.bg_placeholder_rounded_12dp)
                    .error(R.drawable.bg_placeholder_rounded_12dp)
                    .fallback(R.drawable.bg_placeholder_rounded_12dp)

        fun bind(paymentStatus: Payment.PaymentStatus, isLastItem: Boolean) {
            displayImage(paymentStatus.icon.default, bidStatusIcon)
            // The badge shows only when a default badge url exists; otherwise it is set to GONE so
            // a recycled row does not keep the old badge.
            paymentStatus.iconBadge.default?.let {
                displayImage(it, bidStateBadge)
                bidStateBadge.visibility = View.VISIBLE
            } ?: run {
                bidStateBadge.visibility = View.GONE
            }

            // A state outside "past", "current", "future" and "skipped", including null, hides all
            // three layouts.
            setBidStateVisibility(paymentStatus.state)

            if (isLastItem) {
                verticalLinesGroup.visibility = View.GONE
            } else {
                verticalLinesGroup.visibility = View.VISIBLE
            }

            // "skipped" shares the future layout and grey lines; only "past" uses the accent
            // color.
            when (paymentStatus.state) {
                "future", "skipped" -> {
                    setVerticalLinesBg(R.color.bg_light_grey)

                    bidStateFuture.text = paymentStatus.title
                }
                "past" -> {
                    setVerticalLinesBg(R.color.accent)

                    bidStatePastTitle.text = paymentStatus.title
                    // With no timestamp, the subtitle text is cleared and its group hidden.
                    paymentStatus.timelineViewTimestamp?.let {
                        bidStatePastSubtitle.text = it
                        bidStatePastSubtitleGroup.visibility = View.VISIBLE
                    } ?: run {
                        bidStatePastSubtitle.text = ""
                        bidStatePastSubtitleGroup.visibility = View.GONE
                    }
                }
                "current" -> {
                    setVerticalLinesBg(R.color.bg_light_grey)

                    bidCurrentStateTitle.text = paymentStatus.title
                    bidCurrentStateSubtitle.text = paymentStatus.subtitle
                    // Remove previous buttons, if any.
                    if (bidStateCurrent.childCount > 2) {
                        // The first two children always stay. For example, 5 children gives
                        // removeViews(2, 3), which leaves 2, so buttons from the previous bind do
                        // not pile up.
                        bidStateCurrent.removeViews(2, bidStateCurrent.childCount - 2)
                    }
                    // Create new buttons.
                    paymentStatus.buttons.forEach { buttonContent ->
                        val button: Button = parent.inflate(R.layout.list_item_bid_timeline_button) as Button
                        button.text = buttonContent.text
                        // The button is enabled only when disabled is exactly false.
                        button.isEnabled = buttonContent.disabled == false
                        button.setOnClickListener {
                            // Each listener keeps its own button's link, so clicks report the link
                            // of the button that was pressed.
                            callback.onClickActionButton(buttonContent.universalLink)
                        }
                        bidStateCurrent.addView(button)
                    }
                }
            }
        }

        /**
         * color is a color resource id, resolved against the delegate's context, and both line
         * segments get the same value.
         */
        private fun setVerticalLinesBg(color: Int) {
            verticalLine1.setBackgroundColor(ContextCompat.getColor(context, color))
            verticalLine2.setBackgroundColor(ContextCompat.getColor(context, color))
        }

        /**
         * At most one of the three layouts ends up visible.
         */
        private fun setBidStateVisibility(bidState: String?) {
            bidStatePast.visibility = if (bidState == "past") View.VISIBLE else View.GONE
            bidStateCurrent.visibility = if (bidState == "current") View.VISIBLE else View.GONE
            bidStateFuture.visibility = if (bidState == "future" ||
                    bidState == "skipped")
                View.VISIBLE
            else
                View.GONE
        }

        private fun displayImage(url: String?, imageView: ImageView) {
            // If GlideWrapper.with returns null, the safe calls skip loading and the ImageView is
            // left unchanged.
            GlideWrapper.with(context)?.load(url)?.apply(thumbImageOptions)?.into(imageView)
        }
    }
}
