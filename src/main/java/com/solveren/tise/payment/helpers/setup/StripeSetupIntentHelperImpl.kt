/*
 * Confirms a Stripe setup intent through a PaymentLauncher bound to the host activity, then
 * fetches the intent again to report success or failure. initiate creates the launcher and must
 * run before confirmPaymentIntent. confirmPaymentIntent saves the client secret, and the
 * launcher's result handler reuses it to retrieve the intent.
 */
package com.solveren.tise.payment.helpers.setup

import android.content.Context
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult

class StripeSetupIntentHelperImpl(
    val callback: StripeSetupIntentHelper.Callback,
    val stripe: Stripe,
    val context: Context
) : StripeSetupIntentHelper {

    private lateinit var paymentLauncher: PaymentLauncher
    /**
     * Holds the secret from the last confirmPaymentIntent call so that retrieveSetupIntent can use
     * it.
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
                is PaymentResult.Completed -> retrieveSetupIntent()
                is PaymentResult.Canceled,
                is PaymentResult.Failed -> callback.onSetupReturnedWithError(
                    message = (paymentResult as? PaymentResult.Failed)?.throwable?.message
                )
            }
        }
    }

    override fun confirmPaymentIntent(params: PaymentMethodCreateParams, clientSecret: String) {
        this.clientSecret = clientSecret
        paymentLauncher.confirm(ConfirmSetupIntentParams.create(params, clientSecret))
    }

    private fun retrieveSetupIntent() {
        stripe.retrieveSetupIntent(clientSecret, callback = setupIntentCallback)
    }

    private val setupIntentCallback = object : ApiResultCallback<SetupIntent> {
        override fun onError(e: Exception) {
            callback.onSetupReturnedWithError(e.message)
        }

        override fun onSuccess(result: SetupIntent) {
            // A confirmed intent reports its payment method id, which may still be null; an
            // unconfirmed one reports an error without a message.
            if (result.isConfirmed) {
                callback.onSetupSuccess(result.paymentMethodId)
            } else {
                callback.onSetupReturnedWithError()
            }
        }
    }
}
