/*
 * Parcelable address floor whose text form is its number plus its type code.
 */
package com.solveren.tise.domain.model.address.diaddress

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Floor(
    val floorType: String,
    val floorTypeName: String?,
    val floorNo: Int
) : DIAddressField(), Parcelable {

    override fun toString(): String {
        // Type "H" in any letter case prints only the number; type "U" with floor 2 gives "2U".
        return if (floorType.equals("H", true)) {
            floorNo.toString()
        } else {
            floorNo.toString() + floorType
        }
    }
}
