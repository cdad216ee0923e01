package com.solveren.tise.widgets

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops whitespace from what is typed or pasted (phone numbers, e-mail addresses).
 */
class SpaceInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = source.subSequence(start, end)
        // null keeps the input unchanged (and its spans) when there is nothing to drop.
        if (input.none { it.isWhitespace() }) return null
        return input.filterNot { it.isWhitespace() }
    }
}
