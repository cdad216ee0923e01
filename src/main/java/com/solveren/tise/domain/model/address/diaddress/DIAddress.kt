/*
 * Parcelable delivery point id, with its property name kept as a string constant.
 */
package com.solveren.tise.domain.model.address.diaddress

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DIAddress(
        val deliveryPointId: String
): Parcelable {

    companion object {
        const val DELIVERY_POINT_ID = "deliveryPointId"
    }
}
