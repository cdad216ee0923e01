/*
 * Turns a stored Stripe card into a selectable payment method with a short display label.
 */
package com.solveren.tise.payment.data

import com.solveren.tise.domain.model.payment.stripe.StripeSource
import java.util.Locale

fun StripeSource.toSelectedPaymentMethod(): SelectedPaymentMethod {
    val cardInfo = java.lang.StringBuilder()
    // The nickname wins over the brand name, and only the first character is uppercased, so brand
    // "visa" with last4 "4242" gives "Visa ...4242".
    val brand = (this.nickName ?: this.brandName).run {
        this.replaceFirstChar { it.uppercase(Locale.ROOT) }
    }
    cardInfo.append(brand)
    cardInfo.append(" ...")
    cardInfo.append(this.last4)
    return SelectedPaymentMethod(
        paymentMethodId = this.cardId,
        formattedDetails = cardInfo.toString(),
        type = SelectedPaymentMethod.Type.StripeSource
    )
}
