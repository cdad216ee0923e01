/*
 * Looks up the advert characteristics grid inside the item view by its id, searching again on
 * every call.
 */
package com.solveren.tise.adapters.delegates.advert

import android.view.View
import com.solveren.tise.R
import com.solveren.tise.feed.view.AdvertCharacteristicsGridLayout

internal class AdPropertiesLayoutProvider(private val itemView: View) : () -> AdvertCharacteristicsGridLayout {
    override fun invoke() = itemView.findViewById<AdvertCharacteristicsGridLayout>(R.id.ad_properties)
}
