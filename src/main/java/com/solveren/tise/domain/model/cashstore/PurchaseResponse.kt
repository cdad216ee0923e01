/*
 * Wraps a single non-null Product.Purchase under the key purchase.
 */
package com.solveren.tise.domain.model.cashstore

data class PurchaseResponse(
    val purchase: Product.Purchase
)
