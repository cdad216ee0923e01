/*
 * Holds a page of adverts with a nullable next value, query and feed version.
 */
package com.solveren.tise.domain.model.ad

data class AdvertResults(
    val results: List<Advert>,
    val next: String?,
    var query: String = "",
    val feedVersion: String? = null
)
