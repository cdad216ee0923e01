/*
 * Destination for the search filters screen, optionally carrying a FilterState and a unique id
 * string. Only the non-null values are put in the bundle.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.search.filters.data.FilterState
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationSearchFilters(
    private val filtersUniqueId: String? = null,
    private val filtersState: FilterState? = null
) : IDestination {

    /**
     * Always true, even with both fields null; in that case the screen receives an empty bundle.
     */
    override fun validate(): Boolean = true

    override fun bundle(): Bundle = Bundle().apply {
        // The whole FilterState goes in as one Parcelable rather than as separate keys.
        if (filtersState != null) putParcelable(EXTRA_FILTER_STATE, filtersState)
        if (filtersUniqueId != null) putString(EXTRA_FILTER_UNIQUE_ID, filtersUniqueId)
    }

    override fun isPresentableInStack(): Boolean = false

    override fun describeContents(): Int = 0

    companion object {
        const val EXTRA_FILTER_STATE = "_filter_state"
        const val EXTRA_FILTER_UNIQUE_ID = "_filter_unique_id"
    }
}
