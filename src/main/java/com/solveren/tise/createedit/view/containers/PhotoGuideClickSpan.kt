/*
 * Clickable text span that forwards taps to the container's photo guide listener, if one is set,
 * and draws in the accent color without an underline.
 */
package com.solveren.tise.createedit.view.containers

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.solveren.tise.R

internal class PhotoGuideClickSpan(private val container: CreateEditMediaContainer): ClickableSpan() {

    override fun onClick(widget: View) {
        container.onPhotoGuideClickedListener?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Default link styling is applied first and then overridden.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(container.context, R.color.accent)
    }
}
