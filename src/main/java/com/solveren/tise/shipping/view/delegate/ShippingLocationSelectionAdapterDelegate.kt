/*
 * Renders each Preflight.Fields.Location in a RecyclerView list as a row the user can select,
 * built around a TiseRadioButton. The adapter asks isForViewType whether a position holds a
 * Location, creates a holder from the inflated binding, and then passes the item to
 * ItemViewHolder.bind. bind rewrites every view property on each call: radio state, title, a
 * clickable subtitle, the support notice, the enabled state and the logo. User actions go back
 * through Callback with the holder's position as it is when the click happens: a row or subtitle
 * tap selects the point, and the trailing map link asks for the map.
 */
package com.solveren.tise.shipping.view.delegate

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.databinding.ListItemShippingLocationSelectionBinding
import com.solveren.tise.domain.model.common.Icon
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.kotlinext.loadWith
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.radio.TiseRadioButton

class ShippingLocationSelectionAdapterDelegate(
    private val callback: Callback
) : AdapterDelegate<List<Any>>() {

    /**
     * The host receives only an adapter position, read when the click happens, and has to map it
     * back to its own item list.
     */
    interface Callback {
        fun onLocationPointSelected(adapterPosition: Int)
        fun onSeeMap(adapterPosition: Int)
    }

    /**
     * The match is by runtime type only, and getOrNull returns null for an out-of-range position,
     * so such a position gives false instead of throwing.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is Preflight.Fields.Location
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ListItemShippingLocationSelectionBinding.inflate(
                inflater,
                parent,
                false
            )
        return ItemViewHolder(binding)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row. The cast is safe only because
     * isForViewType accepted this item.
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
        binding: ListItemShippingLocationSelectionBinding
    ) : ViewHolder(binding.root) {

        val radioButton = binding.radioButton
        private val supportDescription = binding.locationSupportDescription
        private val locationSupportLayout = binding.layoutLocationSupportDescription
        private val imageLogo = binding.imageLogo

        /**
         * A tap anywhere on the row goes to the radio button, so it acts like tapping the button.
         * The listener is set once here because it uses only radioButton and not any bound item.
         */
        init {
            itemView.setOnClickListener {
                radioButton.onExternalClick()
            }
        }

        /**
         * Recycled holders keep the values of the previous item, so every branch below sets both
         * the visible and the hidden variant.
         */
        fun bind(location: Preflight.Fields.Location) {
            // A new listener replaces the old one on each bind. No callback fires when a tap keeps
            // the current state, because onStateKept is empty.
            radioButton.setOnStateChangedListener(object : TiseRadioButton.StateListener {
                override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
                    callback.onLocationPointSelected(this@ItemViewHolder.bindingAdapterPosition)
                }

                override fun onStateKept(button: TiseRadioButton, state: TiseRadioButton.State) {
                }
            })

            radioButton.updateState(
                if (location.selected) {
                    TiseRadioButton.State.SELECTED
                } else {
                    TiseRadioButton.State.UNSELECTED
                },
                true
            )
            radioButton.updateTitle(location.name)
            radioButton.updateSubTitle(buildSubtitle(location))

            updateDescription(location)
            updateDisabledState(location)
            updateLogo(location.icon)
        }

        private fun updateLogo(icon: Icon?) {
            if (icon == null) {
                imageLogo.visibility = View.GONE
            } else {
                imageLogo.visibility = View.VISIBLE
                GlideWrapper.with(imageLogo.context)
                    ?.loadWith(icon)
                    ?.into(imageLogo)
            }
        }

        /**
         * Example: address "Main St 1", distance 2.345 and both coordinates set gives "Main St 1",
         * a newline, then the distance string with "2.3", then " • " and the see-map text. The
         * address falls back to the description, and then to "-".
         */
        private fun buildSubtitle(location: Preflight.Fields.Location): Spannable {
            val addressText = location.address?.toString()
                ?: location.description
                ?: "-"

            val subtitleText = StringBuilder(addressText).apply { append('\n') }
            // The map link and its bullet separator appear only when both coordinates are
            // non-null.
            val isValidLocation = location.latitude != null && location.longitude != null

            // The distance uses one decimal in the default locale. When no distance is given,
            // nothing is added to the second line, not even the bullet.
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

            // trim removes the trailing newline when neither a distance nor a link followed. For
            // example, "Main St 1\n" becomes "Main St 1", and startingIndex is then 9, the full
            // length.
            val text = subtitleText.toString().trim()
            val spannableString = SpannableString(text)
            var startingIndex = text.length

            // The trailing "see map" link opens the map; the text before it selects the radio button.
            if (isValidLocation) {
                // The link covers the last seeMapText.length characters of the trimmed text, and
                // the selection span ends where the link starts.
                startingIndex -= seeMapText.length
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
                    startingIndex,
                    text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // The span covers [0, startingIndex), so a tap on the address or distance selects the
            // row the same way a row tap does. It also draws that text in neutral_40 with no
            // underline.
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        radioButton.onExternalClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(itemView.context, R.color.neutral_40)
                        ds.isUnderlineText = false
                    }
                },
                0,
                startingIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            return spannableString
        }

        /**
         * A "supported" location never shows the notice. Any other value shows the notice only
         * when supportDescription has text. The text is cleared whenever the layout is hidden.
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

        /**
         * Only the exact value "not_supported" counts as unsupported, so null or any other value
         * leaves the button enabled.
         */
        private fun isLocationSupported(location: Preflight.Fields.Location): Boolean {
            return location.support != "not_supported"
        }

        /**
         * The logo tint follows the button state: neutral_20 when enabled and neutral_40 when
         * disabled.
         */
        private fun updateDisabledState(location: Preflight.Fields.Location) {
            if (isLocationSupported(location)) {
                radioButton.enableButton()
                imageLogo.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.neutral_20
                        )
                    )
            } else {
                radioButton.disableButton()
                imageLogo.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.neutral_40
                        )
                    )
            }
        }
    }
}
