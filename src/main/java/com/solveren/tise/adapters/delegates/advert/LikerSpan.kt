package com.solveren.tise.adapters.delegates.advert

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.solveren.tise.R

/**
 * A clickable span for the name of a user who liked the current post. The name is drawn
 * in the primary text colour without an underline.
 */
class LikerSpan(private val onClickName: (View) -> Unit, private val holder: FeedItemViewHolder) : ClickableSpan() {
    override fun onClick(view: View) {
        onClickName(view)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The superclass applies link colour and underline, so both overrides must come after this
        // call or they are lost.
        super.updateDrawState(ds)
        ds.isUnderlineText = false

        // Resolved from the holder's context on each draw.
        ds.color = ContextCompat.getColor(holder.context, R.color.text_color_primary)
    }
}
