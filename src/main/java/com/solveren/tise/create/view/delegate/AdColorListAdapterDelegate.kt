/*
 * Shows each AdColor item of a mixed list as a round color swatch with its name, and passes taps
 * to OnColorSelectedListener as an adapter position. The inner holder rebuilds the swatch drawable
 * from the item's id, hex and selected flag on every bind. Selection only changes when the
 * listener handles the callback and the row is bound again.
 */
package com.solveren.tise.create.view.delegate

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.solveren.tise.R
import com.solveren.tise.domain.model.ad.AdColor
import com.solveren.tise.kotlinext.inflate

class AdColorListAdapterDelegate(
    private val onColorSelectedListener: OnColorSelectedListener
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // getOrNull makes a position past the end answer false instead of throwing.
        return items.getOrNull(position) is AdColor
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return AdColorViewHolder(parent)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as AdColorViewHolder).bind(items[position] as AdColor)
    }

    inner class AdColorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.list_item_ad_color)
    ) {
        private val colorPreview: ImageView by lazy { itemView.findViewById(R.id.ad_color) }
        private val colorName: TextView by lazy { itemView.findViewById(R.id.color_name) }
        /**
         * Both stroke values are resolved the first time they are used and then reused by this
         * holder on every later bind.
         */
        private val strokeWidth by lazy { itemView.context.resources.getDimensionPixelSize(R.dimen.button_stroke) }
        private val strokeColor by lazy { ContextCompat.getColor(itemView.context, R.color.button_stroke_grey) }

        init {
            itemView.setOnClickListener {
                // The position is read when the click happens, so it reflects moves since the last
                // bind; it is RecyclerView.NO_POSITION when the holder is not bound.
                onColorSelectedListener.onToggleColorSelected(bindingAdapterPosition)
            }
        }

        private fun getDrawable(id: String, hex: String, selected: Boolean) = GradientDrawable().apply {
            try {
                // An id equal to "multi", ignoring case, gets a fixed six-color sweep gradient,
                // and its hex is not used.
                if (id.equals("multi", true)) {
                    colors = intArrayOf(
                        Color.RED, Color.parseColor("#800080"), Color.BLUE, Color.GREEN, Color.YELLOW, Color.parseColor("#FFA500")
                    )
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    gradientType = GradientDrawable.SWEEP_GRADIENT
                } else {
                    setColor(Color.parseColor(hex))
                    // A "#ffffff" hex always gets the grey stroke so the swatch stays visible on a
                    // light row; other colors get a white stroke only when selected. For example,
                    // "#FF0000" has no stroke when unselected.
                    if (selected) setStroke(
                        strokeWidth, if (hex.equals("#ffffff", true)) strokeColor else Color.WHITE
                    ) else if (hex.equals("#ffffff", true)) setStroke(strokeWidth, strokeColor)
                }
                // If parsing throws IllegalArgumentException, the catch returns the drawable as it
                // was at that point, without the oval shape.
                shape = GradientDrawable.OVAL
            } catch (e: IllegalArgumentException) { }
        }

        fun bind(adColor: AdColor) {
            // The background is set on every bind so a recycled holder never keeps the previous
            // item's selected look.
            colorPreview.setBackgroundResource(
                if (adColor.selected) R.drawable.bg_color_selected else R.drawable.bg_circle_stroke_1_5dp
            )
            colorPreview.setImageDrawable(getDrawable(adColor.id, adColor.hex ?: "", adColor.selected))
            colorName.text = adColor.name
        }
    }

    interface OnColorSelectedListener {
        fun onToggleColorSelected(position: Int)
    }
}
