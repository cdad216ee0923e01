/*
 * A clickable text span that runs a callback on tap and draws in one fixed color.
 */
package com.solveren.tise.kotlinext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ResizeClickableSpan(
    private val onExpand: () -> Unit,
    private val expandTextColor: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onExpand()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Clears the underline the superclass turns on, then replaces its link color.
        ds.isUnderlineText = false
        ds.color = expandTextColor
    }
}
