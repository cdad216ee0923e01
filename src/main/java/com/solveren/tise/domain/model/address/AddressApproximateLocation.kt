/*
 * Parcelable latitude and longitude with a radius, giving an area around a point.
 */
package com.solveren.tise.domain.model.address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressApproximateLocation(
        var lat: Double,
        var long: Double,
        var radius: Double
) : Parcelable
