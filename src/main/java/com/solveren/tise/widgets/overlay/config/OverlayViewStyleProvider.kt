/*
 * Resolves the overlay's font sizes, padding, margin and logo drawable from the current
 * OverlaySize, choosing between SMALL and MEDIUM resource variants. The size comes from a function
 * that is called on every method call, so each result reflects the size at that moment. Dimension
 * values are converted to whole pixels with getDimensionPixelSize before being applied to views or
 * returned.
 */
package com.solveren.tise.widgets.overlay.config

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.solveren.tise.R
import com.solveren.tise.kotlinext.setTextSizeInSdp

/**
 * Because overlaySize is a lambda, a change in size takes effect on the next call without building
 * a new provider.
 */
class OverlayViewStyleProvider(private val overlaySize: () -> OverlaySize, private val context: Context) {

    fun updateTitleFontSize(textView: TextView) {
        val titleStyleId = when (this.overlaySize()) {
            OverlaySize.SMALL -> R.dimen.overlay_title_font_size_small
            OverlaySize.MEDIUM -> R.dimen.overlay_title_font_size_medium
        }
        textView.setTextSizeInSdp(titleStyleId)

        // Only the title gets uniform autosizing, which lets its text scale between 8 and 500 sp
        // in 1 sp steps to fit the view's bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView,
            8,
            500,
            1,
            TypedValue.COMPLEX_UNIT_SP,
        )
    }

    fun updateDetailFontSize(textView: TextView) {
        val detailStyleId = when (this.overlaySize()) {
            OverlaySize.SMALL -> R.dimen.overlay_detail_font_size_small
            OverlaySize.MEDIUM -> R.dimen.overlay_detail_font_size_medium
        }
        textView.setTextSizeInSdp(detailStyleId)
    }

    fun updatePriceFontSize(textView: TextView) {
        val priceStyleId = when (this.overlaySize()) {
            OverlaySize.SMALL -> R.dimen.overlay_price_font_size_small
            OverlaySize.MEDIUM -> R.dimen.overlay_price_font_size_medium
        }
        textView.setTextSizeInSdp(priceStyleId)
    }

    /**
     * Horizontal padding is applied to both the left and right sides, and vertical padding to both
     * the top and bottom. For example, a 12 px horizontal and 4 px vertical value gives
     * setPadding(12, 4, 12, 4).
     */
    fun applyTextViewPadding(textView: TextView) {
        val paddingStart = getPaddingHorizontal()
        val paddingTop = getPaddingVertical()

        textView.setPadding(paddingStart, paddingTop, paddingStart, paddingTop)
    }

    fun getLogoResource(): Int {
        return when (this.overlaySize()) {
            OverlaySize.SMALL -> R.drawable.ic_overlay_logo_small
            OverlaySize.MEDIUM -> R.drawable.ic_overlay_logo_medium
        }
    }

    /**
     * Returns a pixel value. The caller is responsible for applying it as a margin.
     */
    fun getMargin(): Int {
        val id = when (this.overlaySize()) {
            OverlaySize.SMALL -> R.dimen.overlay_margin_small
            OverlaySize.MEDIUM -> R.dimen.overlay_margin_medium
        }

        return context.resources.getDimensionPixelSize(id)
    }

    private fun getPaddingVertical(): Int {
        val id = when (this.overlaySize()) {
            OverlaySize.SMALL -> R.dimen.overlay_padding_small_vertical
            OverlaySize.MEDIUM -> R.dimen.overlay_padding_medium_vertical
        }

        return context.resources.getDimensionPixelSize(id)
    }

    private fun getPaddingHorizontal(): Int {
        val id = when (this.overlaySize()) {
            OverlaySize.SMALL -> R.dimen.overlay_padding_small_horizontal
            OverlaySize.MEDIUM -> R.dimen.overlay_padding_medium_horizontal
        }

        return context.resources.getDimensionPixelSize(id)
    }
}
