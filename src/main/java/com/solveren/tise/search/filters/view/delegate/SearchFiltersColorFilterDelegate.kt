/*
 * Shows each ColorFilterData item as a colour swatch with a label, and reports taps on the row to
 * the listener by adapter position. Binding swaps the swatch background according to the selected
 * flag. It then draws a GradientDrawable: a six-colour sweep for the id "multi", or otherwise a
 * solid fill parsed from the item's hex code with a thin stroke.
 */
package com.solveren.tise.search.filters.view.delegate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.databinding.ListItemSearchFilterColorFilterBinding
import com.solveren.tise.search.list.viewmodel.data.ColorFilterData

class SearchFiltersColorFilterDelegate(val listener: SearchFiltersListFilterListener) :
    AdapterDelegate<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ColorFilterViewHolder(
            ListItemSearchFilterColorFilterBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        )
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Out-of-range positions yield null from getOrNull and are never claimed.
        return items.getOrNull(position) is ColorFilterData
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as ColorFilterViewHolder
        viewHolder.bind(items[position] as ColorFilterData)
    }

    inner class ColorFilterViewHolder(val binding: ListItemSearchFilterColorFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder and reads bindingAdapterPosition at tap time, so
            // it follows the row after moves.
            binding.root.setOnClickListener { listener.onSearchFilterSelected(bindingAdapterPosition) }
        }

        /**
         * Resolved once per holder, on the first swatch that needs a stroke.
         */
        private val strokeWidth: Int by lazy {
            itemView.context.resources.getDimensionPixelSize(R.dimen.button_stroke)
        }

        private val strokeColor: Int by lazy {
            ContextCompat.getColor(itemView.context, R.color.Black_10)
        }

        fun bind(data: ColorFilterData) {
            binding.imageColor.apply {
                setBackgroundResource(
                    if (data.selected)
                        R.drawable.bg_color_selected
                    else
                        R.drawable.bg_circle_stroke_1_5dp
                )
                setImageDrawable(getDrawable(data.id, data.colorCode.orEmpty(), data.selected))
            }
            binding.textColor.text = data.label
        }

        private fun getDrawable(id: String, hex: String, isSelected: Boolean): GradientDrawable {
            return GradientDrawable().apply {
                try {
                    // The id check ignores case, so "Multi" also gets the rainbow sweep, without a
                    // stroke.
                    if (id.equals("multi", true)) {
                        colors = intArrayOf(
                            Color.RED,
                            Color.parseColor("#800080"), // Purple
                            Color.BLUE,
                            Color.GREEN,
                            Color.YELLOW,
                            Color.parseColor("#FFA500") // Orange
                        )
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        gradientType = GradientDrawable.SWEEP_GRADIENT
                    } else {
                        // A missing colorCode reaches this point as an empty string because of the
                        // caller's orEmpty.
                        setColor(Color.parseColor(hex))
                        setStroke(strokeWidth, strokeColor)
                    }

                    // This line is inside the try block. If parseColor throws
                    // IllegalArgumentException, the fill, stroke and oval shape are all skipped,
                    // and the drawable keeps its defaults.
                    shape = GradientDrawable.OVAL

                } catch (e: IllegalArgumentException) {
                } // Ignore and use default color if hex parsing fails
            }
        }

    }

}
