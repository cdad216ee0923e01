/*
 * Gson maps the JSON key giftcardId to giftCardId, which may be null.
 */
package com.solveren.tise.domain.model.payment

import com.google.gson.annotations.SerializedName

data class InAppPurchaseData(
    @SerializedName("giftcardId") val giftCardId: String?
)
