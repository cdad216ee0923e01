/*
 * Parcelable pickup day holding its date as a raw string plus an optional description.
 */
package com.solveren.tise.domain.model.address.diaddress

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DIPickupDay(
        val dateString: String,
        val description: String?
): Parcelable
