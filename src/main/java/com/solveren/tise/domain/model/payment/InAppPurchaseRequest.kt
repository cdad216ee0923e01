/*
 * Request body for an in-app purchase; advertId and paymentIntentId may be null.
 */
package com.solveren.tise.domain.model.payment

data class InAppPurchaseRequest(
    val amount: Double,
    val advertId: String?,
    val productId:String,
    val currency:String,
    val paymentMethodId: String,
    val paymentIntentId: String?
)
