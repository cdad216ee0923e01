/*
 * Shows each AddressType as a tappable row with a name and a Glide-loaded icon. The delegate takes
 * positions holding an AddressType, and its holder reports taps on the whole row to Callbacks.
 */
package com.solveren.tise.adapters.delegates

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.address.AddressType
import com.solveren.tise.kotlinext.inflate

class AddressTypeListAdapterDelegate(private val glideRequestManager: RequestManager?,
                                     private val callbacks: Callbacks) : AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            AddressItemViewHolder(parent)

    override fun isForViewType(items: List<Any>, position: Int): Boolean =
            items[position] is AddressType

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as AddressItemViewHolder).bind(items[position] as AddressType)
    }

    inner class AddressItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_address_type)) {
        val icon = itemView.findViewById(R.id.ic_address_type) as AppCompatImageView
        val addressTypeText:AppCompatTextView = itemView.findViewById(R.id.address_type)

        init {
            // adapterPosition is read when the row is tapped, so the callback gets the current
            // position, not the position at creation.
            itemView.setOnClickListener { callbacks.onClickAddressType(adapterPosition) }
        }

        fun bind(addressType: AddressType) {
            addressTypeText.text = addressType.name
            // The icon is passed to Glide as its text form; with a null request manager no image
            // is loaded.
            glideRequestManager?.load(addressType.icon.toString())?.transition(DrawableTransitionOptions.withCrossFade())?.into(icon)
        }

    }

    /**
     * The host uses the reported position to find the tapped AddressType in its own list.
     */
    interface Callbacks{
        fun onClickAddressType(adapterPosition: Int)
    }
}
