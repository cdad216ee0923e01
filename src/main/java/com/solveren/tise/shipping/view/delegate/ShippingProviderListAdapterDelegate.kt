/*
 * Renders each Preflight.Fields.ShippingProvider in a mixed item list as a radio-button row, as
 * one delegate of an adapterdelegates RecyclerView adapter. isForViewType claims the matching
 * positions, onCreateViewHolder inflates the row binding, and onBindViewHolder hands the item to
 * the holder's bind. bind sets the row's selection, labels, enabled look, logo, price and error
 * block. A tap on the row goes to the radio button, and any state change it reports is passed to
 * the listener with the row's adapter position. The list owner is left to update the selection and
 * rebind the rows.
 */
package com.solveren.tise.shipping.view.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.money.MoneyFormatter
import com.solveren.tise.databinding.ListItemShippingProviderBinding
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.widgets.StrikeThroughTextView
import com.solveren.tise.widgets.radio.TiseRadioButton

/**
 * shouldShowPrice is fixed for the delegate's lifetime; when it is false, bind hides both price
 * views on every row.
 */
class ShippingProviderListAdapterDelegate(
    val onShippingProviderClickListener: OnShippingProviderClickListener,
    private val shouldShowPrice: Boolean,
    private val moneyFormatter: MoneyFormatter,
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull makes an out-of-range position answer false instead of throwing.
        return items.getOrNull(position) is Preflight.Fields.ShippingProvider
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        ListItemShippingProviderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).run {
            return ShippingProviderViewHolder(this)
        }
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Items of another type and out-of-range positions are skipped silently, leaving the
        // holder as it was last bound.
        val item =
            items.getOrNull(position) as? Preflight.Fields.ShippingProvider
                ?: return
        if (holder is ShippingProviderViewHolder) {
            holder.bind(item)
        }
    }

    /**
     * Inner, so the holder can reach the delegate's listener, shouldShowPrice and moneyFormatter.
     */
    inner class ShippingProviderViewHolder(binding: ListItemShippingProviderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val radioButton: TiseRadioButton = binding.radioButton
        private val tvOriginalPrice: StrikeThroughTextView = binding.originalPrice
        private val tvPrice: AppCompatTextView = binding.tvPrice
        private val shippingProviderLogo: AppCompatImageView = binding.shippingProviderLogo
        private val layoutError: LinearLayout = binding.layoutError
        private val tvError: AppCompatTextView = binding.tvError

        init {
            // Set once per holder in init, not in bind, so recycled holders never stack listeners;
            // the position is read when the event fires, not captured at bind time.
            radioButton.setOnStateChangedListener(object : TiseRadioButton.StateListener {
                override fun onStateChanged(button: TiseRadioButton, state: TiseRadioButton.State) {
                    // Fired for a change in either direction, selected or unselected, which is why
                    // the listener method is a toggle rather than a plain select.
                    onShippingProviderClickListener.onToggleSelectShippingProvider(bindingAdapterPosition)
                }

                override fun onStateKept(button: TiseRadioButton, state: TiseRadioButton.State) {}

            })
            // A tap anywhere on the row is forwarded to the radio button, so its own state logic
            // decides whether a change is reported.
            itemView.setOnClickListener {
                radioButton.onExternalClick()
            }
        }

        fun bind(shippingProvider: Preflight.Fields.ShippingProvider) {
            val state = if (shippingProvider.listItemSelected)
                TiseRadioButton.State.SELECTED
            else
                TiseRadioButton.State.UNSELECTED
            // The selection comes from the model on every bind, so a recycled row never keeps the
            // previous item's state.
            radioButton.updateState(state, true)
            radioButton.updateTitle(shippingProvider.name)
            radioButton.updateSubTitle(shippingProvider.description)
            tvError.text = shippingProvider.supportDescription
            updateDisabledState(shippingProvider)
            displayImage(shippingProvider.icon?.default.toString(), shippingProviderLogo)

            if(shouldShowPrice) {
                shippingProvider.price?.let {
                    // The price is formatted with the provider's own currency code; a null price
                    // hides the view through the run branch.
                    tvPrice.text = moneyFormatter.formatByFractionalUnit(it, shippingProvider.currencyCode)
                    tvPrice.visibility = View.VISIBLE
                } ?: run {
                    tvPrice.visibility = View.GONE
                }

                // The original price is shown struck through only when it differs from the current price
                val originalPrice = shippingProvider.originalPrice
                // For example, originalPrice 4900 with price 3900 shows 4900 struck through, while
                // originalPrice 3900, 0 or null hides it.
                if (originalPrice != null && originalPrice > 0 && originalPrice != shippingProvider.price) {
                    val formattedOriginalPrice = moneyFormatter
                        .formatByFractionalUnit(originalPrice, shippingProvider.currencyCode)
                    tvOriginalPrice.text = formattedOriginalPrice
                    // The strike covers the whole formatted string, from index 0 to its length.
                    tvOriginalPrice.setStrike(0, formattedOriginalPrice.length)
                    tvOriginalPrice.setStrikeEnabled(true)
                    tvOriginalPrice.visibility = View.VISIBLE
                } else {
                    tvOriginalPrice.visibility = View.GONE
                }

                tvPrice.visibility = if (shippingProvider.price != null) View.VISIBLE else View.GONE

            } else {
                tvPrice.visibility = View.GONE
                tvOriginalPrice.visibility = View.GONE
            }

            // The error block depends only on supportDescription being non-null, so an enabled
            // provider can still show it; its text was set earlier in bind.
            val errorVisibility = if (shippingProvider.supportDescription == null)
                View.GONE
            else
                View.VISIBLE
            layoutError.visibility = errorVisibility
        }

        /**
         * Only the exact value "not_supported" disables a provider; any other value, including
         * null, counts as enabled.
         */
        private fun isProviderEnabled(shippingProvider: Preflight.Fields.ShippingProvider) =
            shippingProvider.support != "not_supported"

        /**
         * Both branches set the price colour, so a recycled row never keeps the colour of the row
         * bound before it.
         */
        private fun updateDisabledState(shippingProvider: Preflight.Fields.ShippingProvider) {
            if (isProviderEnabled(shippingProvider)) {
                radioButton.enableButton()
                tvPrice.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.neutral_20
                    )
                )
            } else {
                radioButton.disableButton()
                tvPrice.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.neutral_40
                    )
                )
            }
        }

        private fun displayImage(
            url: String,
            imageView: ImageView
        ) {
            with(imageView) {
                val option = DrawableTransitionOptions.withCrossFade()
                // If GlideWrapper.with returns null, nothing is loaded and the view keeps whatever
                // image it last showed.
                GlideWrapper.with(context)?.load(url)
                    ?.transition(option)
                    ?.into(this)
            }
        }

    }

    /**
     * Implemented by the list owner, which receives the adapter position of the row whose radio
     * button changed state.
     */
    interface OnShippingProviderClickListener {
        fun onToggleSelectShippingProvider(position: Int)
    }

}
