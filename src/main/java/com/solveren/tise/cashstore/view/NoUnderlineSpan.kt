/*
 * Clears the underline flag at draw time, so text covered by this span shows no underline.
 */
package com.solveren.tise.cashstore.view

import android.text.TextPaint
import android.text.style.UnderlineSpan

internal class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
