/*
 * Returns the right-hand feed buttons container from the item view, looked up again on each
 * invocation.
 */
package com.solveren.tise.adapters.delegates.advert

import android.view.View
import android.widget.LinearLayout
import com.solveren.tise.R

internal class FeedButtonsRightProvider(private val itemView: View) : () -> LinearLayout {
    override fun invoke() = itemView.findViewById<LinearLayout>(R.id.layout_feed_buttons_right)
}
