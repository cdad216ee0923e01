package com.solveren.tise.data.remote.services

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Geocoding over the geocoder Retrofit's host. Both calls return the raw JSON body, which the
 * caller parses and must read to release the connection.
 */
interface GeocoderService {

    /**
     * latLng is one "lat,lng" string.
     */
    @GET("/maps/api/geocode/json")
    suspend fun reverseGeocodeFromLocation(@Query("latlng") latLng: String): Response<ResponseBody>

    @GET("/maps/api/geocode/json")
    suspend fun geocodeFromLocation(@Query("address") address: String): Response<ResponseBody>
}
