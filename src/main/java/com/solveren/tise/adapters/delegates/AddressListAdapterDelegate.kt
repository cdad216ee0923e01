/*
 * Shows each Address in a RecyclerView row that can swipe open to reveal edit and delete buttons.
 * The delegate takes list positions whose item is an Address and binds it to a holder that
 * inflates the row layout. The holder sends taps to Callbacks with the row's current position, and
 * a long press opens the swipe panel. Edit and delete first close the panel, then report the row.
 * Binding sets the name, address text and icon, dims and disables rows whose shipping support is
 * "not_supported", and shows the support note unless the value is "supported".
 */
package com.solveren.tise.adapters.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.address.Address
import com.solveren.tise.kotlinext.inflate

/**
 * The Glide request manager may be null, in which case icons are not loaded; userPrefHelper
 * supplies a fallback display name.
 */
class AddressListAdapterDelegate(private val glideRequestManager: RequestManager?,
                                 private val callbacks: Callbacks,
                                 private val userPrefHelper: UserPrefHelper) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            AddressItemViewHolder(parent)

    /**
     * Only positions holding an Address are handled here, so the casts in onBindViewHolder cannot
     * fail for items routed to this delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
            items[position] is Address

    /**
     * Payloads are ignored, so every bind refreshes the whole row.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as AddressItemViewHolder).bind(items[position] as Address)
    }

    /**
     * The inflated root is cast to SwipeRevealLayout in the listeners below, so the layout's root
     * must be that type or a ClassCastException is thrown on the first long press or button tap.
     */
    inner class AddressItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_di_address)) {
        private val addressItem:View = itemView.findViewById(R.id.address_item)
        private val addressName:TextView = itemView.findViewById(R.id.address_name)
        private val addressLine: TextView = itemView.findViewById(R.id.address_line)
        private val addressLayout:View = itemView.findViewById(R.id.address_item)
        private val addressSupportDescription:TextView = itemView.findViewById(R.id.address_support_description)
        private val addressSupportDescriptionLayout:LinearLayout = itemView.findViewById(R.id.layout_address_support_description)
        private val btnEdit:Button = itemView.findViewById(R.id.btn_edit_address)
        private val btnDelete:Button = itemView.findViewById(R.id.btn_delete_address)
        private val defaultIndicator: CheckBox = itemView.findViewById(R.id.default_address)
        private val addressIcon: AppCompatImageView = itemView.findViewById(R.id.ic_address)
        val progress = itemView.findViewById(R.id.address_update_progress) as ProgressBar

        init {
            // showCheckbox() is read once, when the holder is created, so a holder built while it
            // returned false never gets a tap listener even if bound later.
            if (callbacks.showCheckbox()) {
                // bindingAdapterPosition is read at tap time, so the callback gets the row's
                // current position rather than its position when the listener was set.
                addressItem.setOnClickListener { callbacks.onClickAddress(bindingAdapterPosition) }
            }
            // Returning true consumes the long press, so the tap listener does not also fire.
            addressItem.setOnLongClickListener {
                val swipe = itemView as SwipeRevealLayout
                swipe.open(true)
                true
            }

            // The edit/delete actions run only after the swipe layout has finished closing
            btnEdit.setOnClickListener {
                val swipe = itemView as SwipeRevealLayout
                swipe.setSwipeListener(object : SwipeRevealLayout.SimpleSwipeListener() {
                    override fun onClosed(view: SwipeRevealLayout?) {
                        // The one-shot listener removes itself first, so later closes of this row
                        // (for example, after the other button) do not repeat the callback.
                        swipe.setSwipeListener(null)
                        callbacks.onEditAddress(bindingAdapterPosition)
                    }
                })
                swipe.close(true)
            }

            btnDelete.setOnClickListener {
                val swipe = itemView as SwipeRevealLayout
                swipe.setSwipeListener(object : SwipeRevealLayout.SimpleSwipeListener() {
                    override fun onClosed(view: SwipeRevealLayout?) {
                        swipe.setSwipeListener(null)
                        callbacks.onDeleteAddress(bindingAdapterPosition)
                    }
                })
                swipe.close(true)
            }
        }

        fun bind(userAddress: Address) {
            // If the address has no name of its own, the user's profile name is shown instead.
            if(userAddress.address.name.isNullOrEmpty()){
                addressName.text = userPrefHelper.profileName
            }else {
                addressName.text = userAddress.address.name
            }
            addressLine.text = userAddress.address.printableAddress
            defaultIndicator.isChecked = userAddress.selected
            displayImage(userAddress.icon?.default.toString(), addressIcon)
            // For example, "not_supported" gives 0.3 alpha and a disabled row, while "supported"
            // or any other value gives full opacity and an enabled row.
            if (userAddress.shippingProviderSupport == "not_supported"){
                addressName.alpha = 0.3f
                addressLine.alpha = 0.3f
                addressIcon.alpha = 0.3f
                defaultIndicator.visibility = View.GONE
                addressLayout.isEnabled = false
            }else{
                // Alpha and enabled state are reset explicitly because holders are recycled and
                // may still carry the dimmed look from an earlier address.
                addressName.alpha = 1.0f
                addressLine.alpha = 1.0f
                addressIcon.alpha = 1.0f
                defaultIndicator.visibility = View.VISIBLE
                addressLayout.isEnabled = true
            }

            if (userAddress.shippingProviderSupport == "supported"){
                addressSupportDescription.text = null
                addressSupportDescriptionLayout.visibility = View.GONE
            }else{
                // This branch runs for "not_supported" and any other value that is not
                // "supported", so the note shows whenever a description is present.
                val supportDesc: String? = userAddress.shippingProviderSupportDescription
                if (supportDesc.notNullOrEmpty()){
                    addressSupportDescription.text = supportDesc
                    addressSupportDescriptionLayout.visibility = View.VISIBLE
                }else {
                    addressSupportDescription.text = null
                    addressSupportDescriptionLayout.visibility = View.GONE
                }
            }

            // This replaces the visibility set above; the checkbox stays hidden for unsupported
            // addresses and is otherwise visible whenever showCheckbox() is true.
            defaultIndicator.visibility = if(!callbacks.showCheckbox() || userAddress.shippingProviderSupport == "not_supported") View.GONE else View.VISIBLE
        }

        /**
         * When the request manager is null nothing is loaded and the view is left as it was.
         */
        private fun displayImage(url: String, imageView: ImageView) {
            glideRequestManager
                    ?.load(url)
                    ?.transition(DrawableTransitionOptions.withCrossFade())
                    ?.into(imageView)
        }

        /**
         * INVISIBLE keeps the checkbox's space in the layout, so the spinner takes its place
         * without the row shifting.
         */
        fun showProgress(show: Boolean){
            if(show) {
                defaultIndicator.visibility = View.INVISIBLE
                progress.visibility = View.VISIBLE
            } else {
                defaultIndicator.visibility = View.VISIBLE
                progress.visibility = View.GONE
            }
        }
    }

    /**
     * The host supplies these; the position-based methods receive the holder's position at the
     * moment of the tap.
     */
    interface Callbacks{
        fun showCheckbox() : Boolean
        fun onClickAddress(adapterPosition: Int)
        fun onDeleteAddress(adapterPosition: Int)
        fun onEditAddress(adapterPosition: Int)
    }
}
