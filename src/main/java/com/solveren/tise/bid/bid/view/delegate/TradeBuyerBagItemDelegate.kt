/*
 * Renders one buyer bag entry in a RecyclerView whose list holds mixed item types. The delegate
 * claims positions that hold TradeBagData, inflates the row binding, and lets the holder fill in
 * the image, title, optional detail and price. Clicks on the row and on the remove button go to
 * the Listener passed in at construction, along with the advert id and, for removal, the row's
 * current position.
 */
package com.solveren.tise.bid.bid.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.bid.bid.helpers.data.TradeBagData
import com.solveren.tise.databinding.ListItemTradeBuyerBagBinding

class TradeBuyerBagItemDelegate(
    private val listener: Listener
) :
    AdapterDelegate<List<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(
            ListItemTradeBuyerBagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * getOrNull makes a position outside the list return false instead of throwing.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is TradeBagData
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ItemViewHolder).bind(items[position] as TradeBagData)
    }

    inner class ItemViewHolder(val binding: ListItemTradeBuyerBagBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so each bind sets every field again to keep values from a
         * previously bound item from lingering.
         */
        fun bind(data: TradeBagData) {
            updateRemoveButtonState(
                removable = data.removable,
                advertId = data.advertId,
            )
            val imageView = binding.imgAdvert
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(data.imageUrl)
                    .target(imageView)
                    .build()
            )
            binding.textAdvertTitle.setText(data.title)
            binding.textAdvertSpec.run {
                setText(data.detail)
                // An empty detail collapses the spec line instead of leaving a blank gap.
                isGone = data.detail.isEmpty()
            }
            binding.textPrice.setText(data.formattedPrice)

            binding.root.setOnClickListener {
                listener.onAdvertClicked(data.advertId)
            }
        }

        /**
         * Both branches set visibility explicitly, because a recycled holder may still show the
         * other item's state.
         */
        private fun updateRemoveButtonState(removable: Boolean, advertId: String) {
            if (removable) {
                binding.btnRemove.isVisible = true
                binding.btnRemove.setOnClickListener {
                    // The position is read when the click happens, so it reflects moves since
                    // binding, and it may be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    listener.onRemoveItem(advertId, bindingAdapterPosition)
                }
            } else {
                binding.btnRemove.isGone = true
            }
        }
    }

    interface Listener {
        fun onAdvertClicked(advertId: String)
        fun onRemoveItem(advertId: String, adapterPosition: Int)
    }
}
