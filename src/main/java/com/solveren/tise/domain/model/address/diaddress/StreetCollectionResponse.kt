/*
 * Wraps a street search result as a total count plus a list of streets. Each street is shown as
 * its name and city, and can join its ids into one comma-separated string.
 */
package com.solveren.tise.domain.model.address.diaddress

data class StreetCollectionResponse(
    val totalResults: Int,
    val streets: List<StreetResponse>
) {
    data class StreetResponse(
        val streetName: String,
        val city: String,
        val countryCode: String,
        val streetIds: List<Long>
    ) : DIAddressField() {
        override fun toString(): String {
            return "$streetName, $city"
        }

        /**
         * Commas go only between ids, so [12, 7] gives "12,7".
         */
        fun getStreetIdsAsString(): String {
            var s = StringBuilder()
            for ((i, id) in streetIds.withIndex()) {
                if (i > 0) {
                    s.append(",")
                }
                s.append(id)
            }
            return s.toString()
        }
    }
}
