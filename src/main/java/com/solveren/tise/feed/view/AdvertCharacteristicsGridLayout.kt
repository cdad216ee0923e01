/*
 * Fills a three-column grid with one cell for each advert characteristic that is present, in a
 * fixed order: price, condition, size, colors, brand, materials. Child views left from the
 * previous setData call are reused rather than inflated again. Each cell is placed at a running
 * index, and that index also decides its layout params, so top margins follow insertion order.
 * Views that were not reused are removed afterwards, a filler is added to complete the last row
 * when needed, and the grid hides itself when nothing was shown. The brand click listener only
 * takes effect if it is set before setData.
 */
package com.solveren.tise.feed.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.gridlayout.widget.GridLayout
import com.solveren.tise.R
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.ad.AdvertCharacteristics
import com.solveren.tise.kotlinext.pop

class AdvertCharacteristicsGridLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    private var advertFieldClickListener: OnAdvertFieldClickListener? = null

    init {
        // The three columns match the modulo-3 arithmetic in tweakEmptyView and the row test in
        // getLayoutParamsForChildren, so these must change together.
        columnCount = 3
        orientation = HORIZONTAL
    }

    fun setAdvertFieldClickListener(listener: OnAdvertFieldClickListener?) {
        advertFieldClickListener = listener
    }

    fun setData(characteristics: AdvertCharacteristics) {
        // Index of the last cell placed; it starts at -1 so the first cell lands at index 0.
        var viewPosition = -1

        // Snapshot of the existing characteristic cells, taken before any are moved; each call
        // takes one off this list, detaches it and re-adds it at the next index so it follows the
        // new order.
        val inflatedViews = children.filter { it is AdvertCharacteristicGridItemView }.toMutableList()
        fun nextCharacteristicView(): AdvertCharacteristicGridItemView {
            viewPosition++
            val view = if (inflatedViews.isNotEmpty()) {
                (inflatedViews.pop() as AdvertCharacteristicGridItemView).also(::removeView)
            } else {
                AdvertCharacteristicGridItemView(context)
            }
            addView(view, viewPosition.getLayoutParamsForChildren())
            return view
        }

        val inflatedColorViews = children.filter { it is AdvertColorGridItemView }.toMutableList()
        fun nextColorView(): AdvertColorGridItemView {
            viewPosition++
            val view = if (inflatedColorViews.isNotEmpty()) {
                (inflatedColorViews.pop() as AdvertColorGridItemView).also(::removeView)
            } else {
                AdvertColorGridItemView(context)
            }
            addView(view, viewPosition.getLayoutParamsForChildren())
            return view
        }

        // Adds a filler view when the last row has exactly one free cell left
        fun tweakEmptyView() {
            // Any previous filler is detached first. With five cells placed, viewPosition becomes
            // 5 and 5 % 3 == 2, so the filler takes the third column of row two; with four cells,
            // 4 % 3 == 1 and no filler is added.
            viewPosition++
            var view = children.firstOrNull { it is AdvertCharacteristicGridEmptyView }?.also(::removeView)
            if (viewPosition % 3 == 2) {
                view = view ?: AdvertCharacteristicGridEmptyView(context)
                addView(view, viewPosition.getLayoutParamsForChildren())
            }
        }

        // The order of these calls sets the order of the cells in the grid.
        characteristics.priceText?.let { nextCharacteristicView().setData(R.string.price, it) }
        // An unknown condition code yields null, so no condition cell is added.
        characteristics.condition?.getReadableConditionTextRes()?.let { stringRes ->
            nextCharacteristicView().setData(R.string.advert__feed__condition_title, context.getString(stringRes))
        }
        characteristics.size.notNullOrEmpty { nextCharacteristicView().setData(R.string.size, it) }
        characteristics.colors?.takeIf { it.isNotEmpty() }?.let { nextColorView().setColors(it) }
        characteristics.brand?.let { brand ->
            nextCharacteristicView().setData(R.string.brand, if (!brand.isCustom() && advertFieldClickListener != null) {
                SpannableString(brand.name).also {
                    it.setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = ContextCompat.getColor(context, R.color.neutral_20)
                        }

                        override fun onClick(widget: View) {
                            advertFieldClickListener?.onBrandClicked()
                        }
                    }, 0, brand.name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                brand.name
            })
        }
        characteristics.getMaterialsText()?.let { nextCharacteristicView().setData(R.string.create_main__extradetails__material__title, it) }

        // Views not reused this time are still attached after the new cells, so they are removed
        // here or their old values would stay on screen.
        while (inflatedViews.isNotEmpty()) {
            removeView(inflatedViews.pop())
        }
        while (inflatedColorViews.isNotEmpty()) {
            removeView(inflatedColorViews.pop())
        }
        tweakEmptyView()

        // An advert with none of these fields leaves no children, and the grid collapses.
        visibility = if (childCount == 0) View.GONE else View.VISIBLE
    }

    private fun String.getReadableConditionTextRes(): Int? {
        return when(this) {
            "new" -> R.string.create_main__condition__new
            "well_used" -> R.string.create_main__condition__wellused
            "lightly_used" -> R.string.create_main__condition__lightlyused
            "used" -> R.string.create_main__condition__used
            else -> null
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private fun Int.getLayoutParamsForChildren(): LayoutParams {
        // A width of 0 combined with a column weight of 1 makes the three columns share the row
        // width equally.
        val params = LayoutParams(MarginLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT))
        params.columnSpec = spec(UNDEFINED, 1f)
        // Indices 3 and above fall in the second row or later and get a top margin; for example,
        // index 4 gets one and index 2 does not.
        if (this >= 3) {
            params.topMargin = context.resources.getDimensionPixelSize(R.dimen._12px)
        }
        return params
    }

    interface OnAdvertFieldClickListener {
        fun onBrandClicked()
    }
}
