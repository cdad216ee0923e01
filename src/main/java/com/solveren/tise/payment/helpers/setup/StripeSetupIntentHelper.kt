/*
 * Contract for a helper that confirms a Stripe setup intent from payment method parameters and a
 * client secret, then reports the resulting payment method id or an error.
 */
package com.solveren.tise.payment.helpers.setup

import androidx.activity.ComponentActivity
import com.stripe.android.model.PaymentMethodCreateParams

interface StripeSetupIntentHelper {
    interface Callback {
        fun getActivityInstance(): ComponentActivity
        fun onSetupReturnedWithError(message: String? = null)
        fun onSetupSuccess(paymentMethodId: String?)
    }

    fun initiate()
    fun confirmPaymentIntent(params: PaymentMethodCreateParams, clientSecret: String)
}
