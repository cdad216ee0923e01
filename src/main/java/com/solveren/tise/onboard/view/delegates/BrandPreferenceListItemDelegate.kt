/*
 * Renders Brand entries of a mixed item list as chip buttons inside an adapter-delegates
 * RecyclerView adapter. isForViewType claims the positions holding a Brand, and onBindViewHolder
 * pushes the brand's id, name and selected flag into the chip. A tap is reported only as an
 * adapter position through OnBrandCheckedChangeListener, so whoever owns the list must look up the
 * Brand, change it and refresh the adapter for the chip to follow.
 */
package com.solveren.tise.onboard.view.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.databinding.ListItemBrandPreferenceBinding
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.widgets.chip.ChipButton
import com.solveren.tise.widgets.chip.ChipButtonData

class BrandPreferenceListItemDelegate(
    private val onBrandCheckedChangeListener: OnBrandCheckedChangeListener,
    private val preference: String
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items.getOrNull(position) is Brand
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemBrandPreferenceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrandPreferenceItemViewHolder(binding)
    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items.getOrNull(position)
        // An item that is not a Brand, or a position past the end of the list, makes the bind
        // return without touching the holder.
        val brand = if (item is Brand) item else null ?: return
        (holder as BrandPreferenceItemViewHolder).bind(brand)
    }

    inner class BrandPreferenceItemViewHolder(binding: ListItemBrandPreferenceBinding) : RecyclerView.ViewHolder(binding.root){
        private val btnBrandChip = binding.btnBrandChip

        init {
            // The strike-through and the click listener are set once per holder, not per bind,
            // because they depend only on the delegate's fixed constructor arguments.
            btnBrandChip.setStrikeThrough(preference == "hidden")
            btnBrandChip.setOnClickListener { onBrandCheckedChangeListener.onBrandCheckedChange(bindingAdapterPosition) }
        }

        fun bind(brand: Brand) {
            val drawableState = if (brand.selected) ChipButton.State.SELECTED else ChipButton.State.UNSELECTED

            btnBrandChip.initViewWith(
                ChipButtonData.Builder()
                    .id(brand.id)
                    .title(brand.name ?: "")
                    .build(),
                drawableState
            )
        }
    }

    interface OnBrandCheckedChangeListener {
        fun onBrandCheckedChange(position: Int)
    }
}
