/*
 * Shows each Preflight.Fields.Location as a read-only row with a title, an address subtitle and an
 * optional support notice, with no selection control. The adapter matches Location items by type,
 * inflates the binding, and passes the item to ItemViewHolder.bind, which sets every field again
 * on each call. The only user action is the "see map" link at the end of the subtitle, which
 * reports the holder's current position through Callback.onSeeMap.
 */
package com.solveren.tise.shipping.view.delegate

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.ListItemShippingLocationViewBinding
import com.solveren.tise.domain.model.payment.Preflight

class ShippingLocationViewAdapterDelegate(
    private val callback: Callback
) : AdapterDelegate<List<Any>>() {

    interface Callback {
        fun onSeeMap(adapterPosition: Int)
    }

    /**
     * The check looks at the type only, just as the selection delegate does, so nothing here tells
     * the two Location delegates apart.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is Preflight.Fields.Location
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ListItemShippingLocationViewBinding.inflate(
                inflater,
                parent,
                false
            )
        return ItemViewHolder(binding)
    }

    /**
     * Payloads are ignored and the whole row is rebound. The cast depends on isForViewType having
     * matched.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = (holder as ItemViewHolder)
        viewHolder.bind(items[position] as Preflight.Fields.Location)
    }

    inner class ItemViewHolder(
        binding: ListItemShippingLocationViewBinding
    ) : ViewHolder(binding.root) {

        private val tvTitle = binding.tvTitle
        private val tvSubTitle = binding.tvSubtitle
        private val supportDescription = binding.locationSupportDescription
        private val locationSupportLayout = binding.layoutLocationSupportDescription

        fun bind(location: Preflight.Fields.Location) {
            tvTitle.text = location.name
            tvSubTitle.text = buildSubtitle(location)
            // A ClickableSpan receives taps only when the TextView has a LinkMovementMethod.
            // Without it, the map link would not respond.
            tvSubTitle.movementMethod = LinkMovementMethod.getInstance()
            updateDescription(location)
        }

        /**
         * The address falls back to the description, and then to "-". The second line holds the
         * distance with one decimal, a bullet and the map link when both coordinates exist, or
         * only the parts that apply.
         */
        private fun buildSubtitle(location: Preflight.Fields.Location): Spannable {
            val addressText = location.address?.toString() ?: location.description ?: "-"
            val subtitleText = StringBuilder(addressText).apply { append('\n') }
            val isValidLocation = location.latitude != null && location.longitude != null

            location.distanceToSearch?.let { distance ->
                subtitleText.append(
                    itemView.context.getString(R.string.distance, String.format("%.1f", distance))
                )
                if (isValidLocation) {
                    subtitleText.append(" \u2022 ")
                }
            }

            val seeMapText = itemView.context.getString(R.string.see_map)
            if (isValidLocation) {
                subtitleText.append(seeMapText)
            }

            // Unlike the selection row, the text is not trimmed, so a trailing newline remains
            // when no distance or link follows.
            val spannableString = SpannableString(subtitleText.toString())
            if (isValidLocation) {
                // The link is the last part added, so it runs from the builder length minus
                // seeMapText.length to the builder length. For example, "Main St 1\n" plus a
                // 7-character see-map text gives the range 10 to 17.
                val linkStart = subtitleText.length - seeMapText.length
                val linkEnd = linkStart + seeMapText.length

                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            callback.onSeeMap(this@ItemViewHolder.bindingAdapterPosition)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ContextCompat.getColor(
                                itemView.context,
                                R.color.text_color_primary
                            )
                            ds.isUnderlineText = true
                        }
                    },
                    linkStart,
                    linkEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString
        }

        /**
         * The notice is hidden for "supported" or an empty description and shown otherwise. The
         * text is cleared when hidden so a recycled row keeps no old notice.
         */
        private fun updateDescription(location: Preflight.Fields.Location) {
            if (location.support == "supported") {
                supportDescription.text = null
                locationSupportLayout.visibility = View.GONE
            } else if (location.supportDescription.notNullOrEmpty()) {
                supportDescription.text = location.supportDescription
                locationSupportLayout.visibility = View.VISIBLE
            } else {
                supportDescription.text = null
                locationSupportLayout.visibility = View.GONE
            }
        }
    }
}
