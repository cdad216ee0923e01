/*
 * Wraps a single Product, which may be null.
 */
package com.solveren.tise.domain.model.cashstore

data class ProductResponse(
    val product: Product?
)
