/*
 * Shows each Material item of a mixed list as a checkable name row and passes taps to
 * OnMaterialSelectedListener as an adapter position. On bind, the row only mirrors the item's
 * selected flag. Toggling happens in the listener, which must update the item and bind the row
 * again.
 */
package com.solveren.tise.create.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.databinding.ListItemAdMaterialBinding
import com.solveren.tise.domain.model.ad.Material

class AdMaterialListAdapterDelegate(
    private val onMaterialSelectedListener: OnMaterialSelectedListener
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items.getOrNull(position) is Material

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AdMaterialViewHolder(ListItemAdMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The casts hold because the delegate manager binds only holders that this delegate created,
     * and only for items that isForViewType accepted.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as AdMaterialViewHolder).bind(items[position] as Material)
    }

    inner class AdMaterialViewHolder(private val binding: ListItemAdMaterialBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is read when the click happens and is
                // RecyclerView.NO_POSITION if the holder is not bound.
                onMaterialSelectedListener.onToggleMaterialSelected(bindingAdapterPosition)
            }
        }

        fun bind(material: Material) {
            with(binding) {
                textMaterialName.text = material.name
                textMaterialName.isChecked = material.selected
            }
        }
    }

    interface OnMaterialSelectedListener {
        fun onToggleMaterialSelected(position: Int)
    }
}
