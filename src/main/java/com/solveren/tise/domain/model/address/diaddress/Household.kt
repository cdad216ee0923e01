/*
 * Models one flat of a delivery point, with optional display text.
 */
package com.solveren.tise.domain.model.address.diaddress

data class Household(
    val flatNo: Int,
    val deliveryPointId: Int,
    val flatNoAlias: String?,
    var textToBeShown: String = "",
    var fullFlatNumber: String = "",
) : DIAddressField() {
    override fun toString(): String {
        // Empty display text falls back to flatNo, e.g. 3 gives "3".
        return if (textToBeShown.isEmpty()) flatNo.toString()
        else textToBeShown
    }
}
