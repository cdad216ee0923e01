/*
 * Destination for a list screen that takes either a full TiseList object or only its id.
 * validate() rejects an instance with neither, and bundle() puts whichever are set, or both when
 * both are given.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.domain.model.tiselist.TiseList
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationProfileUDL(
    private val tiseList: TiseList? = null,
    private val udlId: String? = null
) : IDestination {

    override fun validate(): Boolean = tiseList != null || udlId != null

    override fun bundle(): Bundle {
        return Bundle().apply {
            // The list is stored as a Parcelable object rather than as separate keys.
            if (tiseList != null) putParcelable(EXTRA_UDL, tiseList)
            if (udlId != null) putString(EXTRA_UDL_ID, udlId)
        }
    }

    override fun isPresentableInStack(): Boolean = false

    override fun describeContents(): Int = 0

    companion object {
        const val EXTRA_UDL = "_udl"
        const val EXTRA_UDL_ID = "_udl_id"
    }
}
