/*
 * Parcelable latitude and longitude pair for a single exact point.
 */
package com.solveren.tise.domain.model.address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressLocation(
        var lat: Double,
        var long: Double
) : Parcelable
