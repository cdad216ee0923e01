/*
 * Groups the nullable floor, street, street number and household parts of an address with two
 * lookup flags.
 */
package com.solveren.tise.domain.model.address.diaddress

data class DIAddressResponse(
    val floor: Floor?,
    val street: StreetCollectionResponse.StreetResponse?,
    val streetNumber: StreetNumberResponse.StreetNumber?,
    val household: Household?,
    val lookForFloors: Boolean,
    val lookForHouseholds: Boolean
)
