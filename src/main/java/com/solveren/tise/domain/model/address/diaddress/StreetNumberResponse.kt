/*
 * Carries the street numbers found for a street, each with entrance, house type, delivery point
 * and coordinates. Each entry builds a display label, a plain number-plus-entrance string and a
 * postal code padded to four digits.
 */
package com.solveren.tise.domain.model.address.diaddress

import com.solveren.tise.commons.notNullOrEmpty

data class StreetNumberResponse(
    val streetNumbers: List<StreetNumber>
) {
    data class StreetNumber(
        val streetNo: Int,
        val addressId: Int,
        val entrance: String?,
        val houseType: String?,
        val deliveryPointId: Int,
        val postalCode: String?,
        val duplicateNumberAndEntrance: Boolean,
        val latitude: Double,
        val longitude: Double,
        var houseTypeName: String? = null,
        val ambiguousAddress: Boolean = false,
        val showHouseholds: Boolean = false,
    ) : DIAddressField() {
        /**
         * The house type name is added in parentheses when there is no entrance. With an entrance,
         * it is added only if duplicateNumberAndEntrance is set, e.g. 12, "B", duplicate, "Garage"
         * gives "12 B (Garage)".
         */
        override fun toString(): String {
            val builder = StringBuilder()
            builder.append(streetNo)
            if (entrance.notNullOrEmpty()) {
                builder.append(' ').append(entrance)
                if (duplicateNumberAndEntrance && houseTypeName.notNullOrEmpty()) {
                    builder.append(" (").append(houseTypeName).append(')')
                }
            } else if (houseTypeName.notNullOrEmpty()) {
                builder.append(" (").append(houseTypeName).append(')')
            }

            return builder.toString()
        }

        /**
         * Unlike toString, this never adds the house type name, so 12 with entrance B gives "12
         * B".
         */
        fun getStreetNumber() = buildString {
            append(streetNo)
            if (entrance.notNullOrEmpty()) {
                append(' ').append(entrance)
            }
        }

        // Left-pads postal codes shorter than four digits with zeros
        fun getNormalizedPostalCode(): String? {
            // A null code, or one of four or more characters, is returned unchanged; "58" gets two
            // zeros, giving "0058".
            if (postalCode != null && postalCode.length < 4) {
                val builder = StringBuilder(4)
                for (i in postalCode.length until 4) {
                    builder.append('0')
                }
                builder.append(postalCode)

                return builder.toString()
            }

            return postalCode
        }
    }
}
