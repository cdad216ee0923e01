/*
 * Destination for a saved search, optionally carrying a saved search id and an advert id; each is
 * put in the bundle only when non-null.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationSavedSearch(
    private val extraSavedSearchId : String? = null,
    private val extraAdId : String? = null
) : IDestination {

    override fun bundle(): Bundle = Bundle().apply {
        if (extraSavedSearchId != null) putString(EXTRA_SAVED_SEARCH_ID, extraSavedSearchId)
        if (extraAdId != null) putString(EXTRA_ADVERT_ID, extraAdId)
    }

    override fun isPresentableInStack(): Boolean = false

    /**
     * Always true, so a destination with neither id is accepted and produces an empty bundle.
     */
    override fun validate(): Boolean = true

    override fun describeContents(): Int = 0

    companion object {

        const val EXTRA_SAVED_SEARCH_ID = "_saved_search_id"
        const val EXTRA_ADVERT_ID = "_advert_id"
    }
}
