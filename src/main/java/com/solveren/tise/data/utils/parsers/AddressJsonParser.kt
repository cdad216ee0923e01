package com.solveren.tise.data.utils.parsers

import android.location.Address
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns a geocode JSON response into Address objects. It holds no state, so concurrent calls do
 * not share anything.
 */
object AddressJsonParser {
    /**
     * This method translates from JSON to [android.location.Address]. Parsing algorithm extracts
     * the following properties from JSON:
     *
     *  * sub locality level 1 (address line 1)
     *  * route (address line 0)
     *  * administrative area level 2 (address line 0, only if neither sub locality level 1
     *    nor route was found before it)
     *  * administrative area level 1 (admin area; also address line 1 if neither sub locality
     *    level 1 nor route was found before it)
     *  * locality
     *  * country long name
     *  * country short name
     *
     * @param geocodeResponse
     * Geocode json
     * @return List of parsed addresses, or null if the response is null or its status is not OK
     * @throws JSONException
     */
    @Throws(JSONException::class)
    fun parseAddress(geocodeResponse: String?): List<Address>? {
        if (geocodeResponse == null) {
            return null
        }
        // Malformed JSON, or a missing status, results or geometry key, throws JSONException
        // instead of returning null.
        val jsonObject = JSONObject(geocodeResponse)

        // Check status
        val status = jsonObject.getString(Constants.GEOCODE_STATUS)
        // The status check ignores case. Any status other than OK returns null. An OK response
        // with zero results returns an empty list, so callers can tell "failed" apart from
        // "nothing found".
        if (status.equals(Constants.GEOCODE_STATUS_OK, ignoreCase = true)) {
            // Parse address details
            val addresses = jsonObject.getJSONArray(Constants.GEOCODE_RESULTS)
            val addressSize = addresses.length()
            // Presized to the result count, because exactly one Address is added per result.
            val addressList: MutableList<Address> = ArrayList(addressSize)

            // Iterate addresses
            for (i in 0 until addressSize) {
                val addressDetails = addresses.getJSONObject(i)

                // 0/1: Prepare instance of the return address
                val foundAddress = Address(Locale.getDefault())

                // 2: Iterate address components (ex. Rockefeller Center -> New
                // York -> New
                // York -> United States)
                val addressComponents = addressDetails
                    .getJSONArray(Constants.GEOCODE_ADDRESS_COMPONENTS)
                val addressComponentsSize = addressComponents.length()

                // With no components, only latitude and longitude are set on the address. It is
                // still added to the list.
                if (addressComponentsSize > 0) {
                    // Set once a sub locality level 1 or a route has been found
                    var hasDetailedAddress = false
                    for (x in 0 until addressComponentsSize) {
                        val addressComponent = addressComponents.getJSONObject(x)

                        // get types and loop
                        val types = addressComponent.getJSONArray(Constants.GEOCODE_TYPES)
                        val typesSize = types.length()
                        for (y in 0 until typesSize) {
                            val current = types.getString(y)

                            // Parse recognized types
                            // -- sublocality
                            if (current == Constants.GEOCODE_SUB_LOCALITY_LEVEL_1) {
                                foundAddress.setAddressLine(
                                    1,
                                    addressComponent.getString(Constants.GEOCODE_LONG_NAME)
                                )
                                hasDetailedAddress = true
                                // This continue moves on to the next type string of the same
                                // component. A component listing several recognised types can
                                // still match again on a later type.
                                continue
                            }

                            // -- route
                            if (current == Constants.GEOCODE_ROUTE) {
                                foundAddress.setAddressLine(
                                    0,
                                    addressComponent.getString(Constants.GEOCODE_LONG_NAME)
                                )
                                hasDetailedAddress = true
                                continue
                            }

                            // -- administrative area level 1
                            if (current == Constants.GEOCODE_ADMIN_AREA_LEVEL_1) {
                                foundAddress.adminArea =
                                    addressComponent.getString(Constants.GEOCODE_LONG_NAME)
                                if (!hasDetailedAddress) {
                                    foundAddress.setAddressLine(
                                        1,
                                        addressComponent.getString(Constants.GEOCODE_LONG_NAME)
                                    )
                                }
                                continue
                            }

                            // -- administrative area level 2
                            if (current == Constants.GEOCODE_ADMIN_AREA_LEVEL_2 && !hasDetailedAddress) {
                                foundAddress.setAddressLine(
                                    0,
                                    addressComponent.getString(Constants.GEOCODE_LONG_NAME)
                                )
                                continue
                            }

                            // -- locality
                            if (current == Constants.GEOCODE_LOCALITY) {
                                foundAddress.locality =
                                    addressComponent.getString(Constants.GEOCODE_LONG_NAME)
                                continue
                            }

                            // -- country
                            if (current == Constants.GEOCODE_COUNTRY) {
                                // The country is the only type without a continue. It is the last
                                // check, so the effect is the same.
                                foundAddress.countryName =
                                    addressComponent.getString(Constants.GEOCODE_LONG_NAME)
                                foundAddress.countryCode =
                                    addressComponent.getString(Constants.GEOCODE_SHORT_NAME)
                            }
                        }
                    }
                }

                // 3: Get geometry, containing latitude and longitude.
                val geometry = addressDetails
                    .getJSONObject(Constants.GEOCODE_GEOMETRY)
                val location = geometry
                    .getJSONObject(Constants.GEOCODE_LOCATION)
                // getString also reads a JSON number as text. A value that is not numeric throws
                // NumberFormatException, which is not a JSONException, and aborts the whole parse.
                foundAddress.latitude = location.getString(Constants.GEOCODE_LAT).toDouble()
                foundAddress.longitude = location.getString(Constants.GEOCODE_LNG).toDouble()
                // Addresses keep the order of the response results.
                addressList.add(foundAddress)
            }
            return addressList
        }
        return null
    }

    /**
     * Keys and values used in the geocode JSON response.
     */
    private object Constants {
        // Geocode results
        const val GEOCODE_RESULTS: String = "results"

        // Geocode status
        const val GEOCODE_STATUS: String = "status"

        // Geocode status - OK
        const val GEOCODE_STATUS_OK: String = "OK"

        // Geocode address components
        const val GEOCODE_ADDRESS_COMPONENTS: String = "address_components"

        // Geocode address components - long name
        const val GEOCODE_LONG_NAME: String = "long_name"

        // Geocode address components - short name
        const val GEOCODE_SHORT_NAME: String = "short_name"

        // Geocode address components - types
        const val GEOCODE_TYPES: String = "types"

        // Geocode - country
        const val GEOCODE_COUNTRY: String = "country"

        // Geocode - sub locality level 1
        const val GEOCODE_SUB_LOCALITY_LEVEL_1: String = "sublocality_level_1"

        // Geocode - route
        const val GEOCODE_ROUTE: String = "route"

        // Geocode - administrative area level 1
        const val GEOCODE_ADMIN_AREA_LEVEL_1: String = "administrative_area_level_1"

        // Geocode - administrative area level 2
        const val GEOCODE_ADMIN_AREA_LEVEL_2: String = "administrative_area_level_2"

        // Geocode - locality
        const val GEOCODE_LOCALITY: String = "locality"

        // Geocode - geometry
        const val GEOCODE_GEOMETRY: String = "geometry"

        // Geocode - location
        const val GEOCODE_LOCATION: String = "location"

        // Geocode - lat
        const val GEOCODE_LAT: String = "lat"

        // Geocode - lng
        const val GEOCODE_LNG: String = "lng"
    }
}
