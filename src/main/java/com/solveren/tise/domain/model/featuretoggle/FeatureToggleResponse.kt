/*
 * Holds a feature set's identifier, an optional alert and its list of toggles, with @Parcelize
 * generating the Parcel code for the response and both nested types.
 */
package com.solveren.tise.domain.model.featuretoggle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeatureToggleResponse(
    val featureSetId: String,
    val alert: Alert?,
    val featureToggles: List<FeatureToggle>
) : Parcelable {

    @Parcelize
    data class Alert(
        val title: String,
        val body: String,
        val updateUrl: String?,
        val dismissable: Boolean
    ) : Parcelable

    @Parcelize
    data class FeatureToggle(
        val id: String,
        val variant: String?,
        val status: String?,
        val message: String?
    ) : Parcelable

}
