/*
 * Request body for the featured-state switch: a user id plus a country code that may be null.
 */
package com.solveren.tise.data.remote.model.user

data class PostSwitchFeaturedStateRequest(private val countryCode: String?, private val userid: String)
