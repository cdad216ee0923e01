/*
 * Returns the ScrollingPagerIndicator inside the item view, looked up by id on every call rather
 * than held in a field.
 */
package com.solveren.tise.adapters.delegates.advert

import android.view.View
import com.solveren.tise.R
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

internal class PagerIndicatorProvider(private val itemView: View) : () -> ScrollingPagerIndicator {
    override fun invoke() = itemView.findViewById<ScrollingPagerIndicator>(R.id.pager_indicator)
}
