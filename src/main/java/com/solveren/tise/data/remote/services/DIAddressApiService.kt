/*
 * Retrofit interface for looking up addresses step by step. Street search results carry street
 * ids, and the street number route takes those ids. Delivery-point routes then give floors and
 * households by deliveryPointId. Every call is suspend and returns the raw Response, so the caller
 * must check the status itself. The country code is always the first path segment.
 */
package com.solveren.tise.data.remote.services

import com.solveren.tise.domain.model.address.diaddress.DIAddressResponse
import com.solveren.tise.domain.model.address.diaddress.Floor
import com.solveren.tise.domain.model.address.diaddress.Household
import com.solveren.tise.domain.model.address.diaddress.StreetCollectionResponse
import com.solveren.tise.domain.model.address.diaddress.StreetNumberResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Address lookup service. Paths are relative (no leading "/"), so they resolve under the versioned
 * base URL of the DI address Retrofit.
 */
interface DIAddressApiService {

    /**
     * searchKey is sent as the "search" query value, and Retrofit URL-encodes it, so spaces and
     * accented letters are allowed.
     */
    @GET("{countryCode}/streets")
    suspend fun getStreetCollection(
        @Path("countryCode") countryCode: String,
        @Query("search") searchKey: String,
    ): Response<StreetCollectionResponse>

    /**
     * A null streetNumber is left out of the query.
     */
    @GET("{countryCode}/streets/{streetIds}/numbers")
    suspend fun getStreetNumbers(
        @Path("countryCode") countryCode: String,
        @Path("streetIds") streetIds: String,
        @Query("streetNumber") streetNumber: String?,
    ): Response<StreetNumberResponse>

    /**
     * deliveryPointId is an Int here but a String in
     * getAutocompleteAddressCacheInfoFromDeliveryPointId. Both are written into the path as plain
     * text.
     */
    @GET("{countryCode}/delivery-points/{deliveryPointId}/floors")
    suspend fun getFloors(
        @Path("countryCode") countryCode: String,
        @Path("deliveryPointId") deliveryPointId: Int,
    ): Response<List<Floor>>

    /**
     * A floor is addressed by both floorType and floorNo, as two separate path segments, so both
     * must come from the same floor.
     */
    @GET("{countryCode}/delivery-points/{deliveryPointId}/floors/{floorType}/{floorNo}/households")
    suspend fun getHouseholdsOnFloor(
        @Path("countryCode") countryCode: String,
        @Path("deliveryPointId") deliveryPointId: Int,
        @Path("floorType") floorType: String,
        @Path("floorNo") floorNo: Int,
    ): Response<List<Household>>

    /**
     * Returns the address record for a single delivery point, rather than a list like the other
     * delivery-point routes.
     */
    @GET("{countryCode}/delivery-points/{deliveryPointId}")
    suspend fun getAutocompleteAddressCacheInfoFromDeliveryPointId(
        @Path("countryCode") countryCode: String,
        @Path("deliveryPointId") deliveryPointId: String,
    ): Response<DIAddressResponse>
}
