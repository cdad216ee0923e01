/*
 * Builds the input for a preflight call; the caller must give context, currency and delivery
 * method.
 */
package com.solveren.tise.domain.model.payment

/**
 * Every other field has a default, and most are var, so a caller can set them after the object is
 * built.
 */
data class PreflightRequest(
    val adId: String? = null,
    val context: String,
    val currency: String,
    var amountItem: Int = 0,
    var paymentId: String? = null,
    var addressId: String? = null,
    var shippingTypeId: String? = null,
    var locationId: String? = null,
    var timeslotId: String? = null,
    var deliveryMethod: String,
    var fallbackLocationEnabled: Boolean? = null,
)
