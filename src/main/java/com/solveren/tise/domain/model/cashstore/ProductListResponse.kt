/*
 * One page of Product results with a nullable next value and the unseen_count field.
 */
package com.solveren.tise.domain.model.cashstore

import com.google.gson.annotations.SerializedName

data class ProductListResponse(
    val results: List<Product>,
    val next: String?,
    @SerializedName("unseen_count")
    val unseenCount: Int
)
