package com.solveren.tise.domain.model.payment.stripe

import com.google.gson.annotations.SerializedName

/**
 * A saved payment card. nickName and isDefault change in place when the user edits the card;
 * isSelected is only the list's selection state and is never read from the server.
 */
data class StripeSource(
    @SerializedName("id")
    val cardId: String,
    @SerializedName("brand")
    val brandName: String,
    val last4: String,
    val expMonth: Int,
    val expYear: Int,
    @SerializedName("nickname")
    var nickName: String? = null,
    @SerializedName("default")
    var isDefault: Boolean = false,
    @SerializedName("membershipCard")
    val isMembershipCard: Boolean = false,
) {
    @Transient
    var isSelected: Boolean = false
}
