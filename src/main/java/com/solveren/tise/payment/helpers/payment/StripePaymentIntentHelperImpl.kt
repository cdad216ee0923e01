/*
 * Runs the next action of a Stripe payment intent through a PaymentLauncher bound to the host
 * activity, then fetches the intent again to decide what to tell the callback. initiate builds the
 * launcher and must run before confirmPaymentIntent, because paymentLauncher is lateinit.
 * confirmPaymentIntent stores the client secret, and the launcher's result handler later reuses it
 * for that fetch.
 */
package com.solveren.tise.payment.helpers.payment

import android.content.Context
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult

class StripePaymentIntentHelperImpl(
    val callback: StripePaymentIntentHelper.Callback,
    val stripe: Stripe,
    val context: Context
) : StripePaymentIntentHelper {

    private lateinit var paymentLauncher: PaymentLauncher
    /**
     * Kept so the launcher's result handler can retrieve the same intent that confirmPaymentIntent
     * handled.
     */
    private var clientSecret: String = ""

    override fun initiate() {

        val config = PaymentConfiguration.getInstance(context)

        paymentLauncher = PaymentLauncher.create(
            callback.getActivityInstance(),
            config.publishableKey,
            config.stripeAccountId
        ) { paymentResult ->
            when (paymentResult) {
                is PaymentResult.Canceled,
                is PaymentResult.Completed -> retrievePaymentIntent()
                is PaymentResult.Failed -> callback.onStripeReturnedWithError()
            }
        }
    }

    override fun confirmPaymentIntent(clientSecret: String) {
        this.clientSecret = clientSecret
        paymentLauncher.handleNextActionForPaymentIntent(clientSecret)
    }

    private fun retrievePaymentIntent() {
        stripe.retrievePaymentIntent(clientSecret, callback = paymentIntentCallback)
    }

    private val paymentIntentCallback = object : ApiResultCallback<PaymentIntent> {
        override fun onError(e: Exception) {
            callback.onStripeReturnedWithError(e.message)
        }

        override fun onSuccess(result: PaymentIntent) {
            // Only RequiresConfirmation counts as success here; every other status reaches the
            // error callback with no message.
            if (result.status == StripeIntent.Status.RequiresConfirmation) {
                callback.onStripeRequiresConfirmation()
            } else {
                callback.onStripeReturnedWithError()
            }
        }
    }
}
