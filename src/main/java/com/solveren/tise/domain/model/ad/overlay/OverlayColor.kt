/*
 * Overlay color option whose hex strings, stored without '#', are parsed into Android color ints
 * on each call.
 */
package com.solveren.tise.domain.model.ad.overlay

import android.graphics.Color

data class OverlayColor(
    val id: String,
    val shadow: Boolean,
    private val foregroundHex: String,
    private val backgroundHex: String?
) {
    fun foregroundColor(): Int {
        return Color.parseColor("#$foregroundHex")
    }

    fun backgroundColor(): Int? {
        // A null or empty background hex gives null instead of a parsed color.
        return if (backgroundHex.isNullOrEmpty()) null else Color.parseColor("#$backgroundHex")
    }
}
