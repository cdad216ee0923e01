/*
 * Shows up to two advert colors as a text label and a circular preview drawable. setColors builds
 * the label from the first two color names and takes its image from getColorPreviewDrawable. That
 * method chooses between a full multi-color circle and a circle split into two halves. Each half
 * is tinted from a color's hex value or filled with a multi-color gradient. Gradient stops come
 * from color array resources read by getColorArray.
 */
package com.solveren.tise.feed.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ArrayRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.databinding.LayoutAdvertColorGridItemBinding
import com.solveren.tise.domain.model.ad.AdColor

class AdvertColorGridItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as the parent attaches the layout's views directly to it.
     */
    private val binding = LayoutAdvertColorGridItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(context.resources.getDimensionPixelSize(R.dimen._12px), 0, 0, 0)
    }

    fun setColors(colors: List<AdColor>) {
        // Expects a non-empty list, since first() throws on an empty one; the grid layout avoids
        // this by skipping empty color lists. Colors past the second are not named, so Red, Blue,
        // Green gives 'Red & Blue'.
        val builder = StringBuilder(colors.first().name)
        if (colors.size > 1) {
            builder.append(" & ")
            builder.append(colors[1].name)
        }
        binding.colorName.text = builder.toString()
        binding.colorView.setImageDrawable(getColorPreviewDrawable(colors))
    }

    private fun getColorPreviewDrawable(colors: List<AdColor>): Drawable? {

        var colorId = colors.first().id
        var colorHex = colors.first().hex

        // Only a single color whose id is multi, in any case, uses the full-circle sweep gradient;
        // a multi color within a pair falls through to the half-circle path.
        if (colors.size == 1 && "multi".equals(colorId, ignoreCase = true)) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_ad_multi_color_preview) as? LayerDrawable
            drawable?.apply {
                val colorDrawable = findDrawableByLayerId(R.id.color) as? GradientDrawable
                colorDrawable?.apply {
                    // An IllegalArgumentException here is only logged, and the drawable is still
                    // returned.
                    try {
                        setColors(getColorArray(R.array.feed_multi_color_full_circle))
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        gradientType = GradientDrawable.SWEEP_GRADIENT
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
            return drawable
        }

        // mutate() gives this drawable its own state, so tinting the halves does not change other
        // drawables loaded from the same resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_ad_color_preview)?.mutate() as? LayerDrawable
        drawable?.apply {
            (findDrawableByLayerId(R.id.left_color) as? GradientDrawable)?.apply {
                /**
                 * If the advert has one of the color as multi color, makes use of the
                 * multi color variant of of the color preview.
                 */
                if ("multi".equals(colorId, ignoreCase = true)) {
                    setColors(getColorArray(R.array.feed_multi_color_half_circle))
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                } else {
                    setColor(Color.parseColor(colorHex))
                }
            }
            // With only one color, both halves keep the first color's id and hex, so a single red
            // color shows as a fully red circle.
            if (colors.size > 1) {
                colorId = colors[1].id
                colorHex = colors[1].hex
            }

            (findDrawableByLayerId(R.id.right_color) as? GradientDrawable)?.apply {
                /**
                 * If the advert has one of the color as multi color, makes use of the
                 * multi color variant of of the color preview.
                 */
                if ("multi".equals(colorId, ignoreCase = true)) {
                    setColors(getColorArray(R.array.feed_multi_color_half_circle))
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                } else {
                    setColor(Color.parseColor(colorHex))
                }
            }
        }
        return drawable
    }

    private fun getColorArray(@ArrayRes stringArrayRes: Int): IntArray {
        val colorArrayTypedArray = context.resources.obtainTypedArray(stringArrayRes)
        // Each entry is read as a color, with 0 used when an entry cannot be resolved; the typed
        // array is recycled once its values are copied.
        return IntArray(colorArrayTypedArray.length()).apply {
            for (index in 0 until colorArrayTypedArray.length()) {
                set(index, colorArrayTypedArray.getColor(index, 0))
            }
            colorArrayTypedArray.recycle()
        }
    }
}
