/*
 * Describes the chosen payment method and, through Parcelize, can travel inside a Bundle or
 * Intent.
 */
package com.solveren.tise.payment.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedPaymentMethod(var paymentMethodId: String?, val formattedDetails: String, val type: Type) :
    Parcelable {
    enum class Type {
        StripeSource, GooglePay
    }
}
