package com.solveren.tise.widgets

import android.text.InputFilter
import android.text.Spanned

/**
 * Cuts insertions so the text never exceeds maxLength UTF-16 units, without splitting a surrogate
 * pair.
 */
class LengthLimitInputFilter(
    private val maxLength: Int,
    private val onMaxLengthReachedListener: OnMaxLengthReachedListener? = null
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Calculate the maximum allowed length for the replacement.
        val keep = maxLength - (dest.length - (dend - dstart))
        // E.g. maxLength 10, text length 8, replacing 2 chars: keep = 10 - 6 = 4 chars of the new
        // input.
        return when {
            // Returning "" rejects the whole insertion; null accepts it unchanged.
            keep <= 0 -> {
                onMaxLengthReachedListener?.onMaxLengthReached()
                ""
            }
            keep >= end - start -> null // Keep the original replacement.
            else -> {
                // Calculate the index of the last character to keep.
                var keepEndIndex = start + keep
                // Check if the last character to keep is a high surrogate.
                if (Character.isHighSurrogate(source[keepEndIndex - 1])) {
                    // Truncate before the high surrogate.
                    keepEndIndex--
                    if (keepEndIndex == start) {
                        // Nothing would be left, so return an empty string to avoid
                        // ending with an unpaired surrogate.
                        return ""
                    }
                }

                // Fires only when input was actually cut; input that fits never notifies.
                onMaxLengthReachedListener?.onMaxLengthReached()
                // Take a substring of the replacement to keep.
                source.subSequence(start, keepEndIndex)
            }
        }
    }

    fun interface OnMaxLengthReachedListener {
        fun onMaxLengthReached()
    }
}
