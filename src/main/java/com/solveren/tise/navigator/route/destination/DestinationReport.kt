/*
 * Destination for a report screen, built from a resource id and its resource type. Both are
 * required, so validate() always passes and bundle() always writes both keys.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.domain.model.report.ReportResourceType
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationReport(
    private val reportId: String,
    private val reportType: ReportResourceType
) : IDestination {

    override fun validate(): Boolean = true

    override fun bundle(): Bundle = Bundle().apply {
        putString(EXTRA_RESOURCE_ID, reportId)
        // The type is stored as its toString() text, so whoever reads EXTRA_RESOURCE_TYPE has to
        // turn that text back into a ReportResourceType.
        putString(EXTRA_RESOURCE_TYPE, reportType.toString())
    }

    override fun isPresentableInStack(): Boolean = false

    override fun describeContents(): Int = 0

    companion object {
        const val EXTRA_RESOURCE_ID = "resourceId"
        const val EXTRA_RESOURCE_TYPE = "resourceType"
    }
}
