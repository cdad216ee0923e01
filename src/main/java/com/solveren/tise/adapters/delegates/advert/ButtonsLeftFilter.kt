/*
 * Accepts a view only when it is an AdFeedButtonView and rejects every other type.
 */
package com.solveren.tise.adapters.delegates.advert

import android.view.View
import com.solveren.tise.feed.view.AdFeedButtonView

internal object ButtonsLeftFilter : (View) -> Boolean {
    override fun invoke(view: View) = view is AdFeedButtonView
}
