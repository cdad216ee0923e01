/*
 * Contract for a helper that confirms a Stripe payment intent by its client secret and reports the
 * outcome to a host activity's callback.
 */
package com.solveren.tise.payment.helpers.payment

import androidx.activity.ComponentActivity

interface StripePaymentIntentHelper {
    interface Callback {
        fun getActivityInstance(): ComponentActivity
        fun onStripeReturnedWithError(message: String? = null)
        fun onStripeRequiresConfirmation()
    }

    fun initiate()
    fun confirmPaymentIntent(clientSecret: String)
}
