/*
 * Rejects an edit unless the whole text after the edit still matches the money pattern. filter
 * splices the new characters into the current text and tests the result against the precompiled
 * regex.
 */
package com.solveren.tise.commons.inputfilter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class MoneyInputFilter : InputFilter {
    companion object {
        /**
         * For example, "12345.67" and "1." pass, while "0.5", "123456" and "1.234" fail, as does
         * empty text, so clearing the field is refused.
         */
        const val REGEX_ALLOWED_VALUES = """^[1-9]\d{0,4}(\.\d{0,2})?$"""
    }

    private val pattern: Pattern = Pattern.compile(REGEX_ALLOWED_VALUES)

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Replace the input part
        val resultStringBuilder = StringBuilder(dest)
        resultStringBuilder.replace(dstart, dend, source?.subSequence(start, end).toString())

        return if (isValidInput(resultStringBuilder.toString())) {
            // Input is allowed
            null
        } else {
            // Invalid input, return empty string to keep previous input
            ""
        }
    }

    private fun isValidInput(input: String): Boolean {
        val matcher = pattern.matcher(input)
        return matcher.matches()
    }
}
