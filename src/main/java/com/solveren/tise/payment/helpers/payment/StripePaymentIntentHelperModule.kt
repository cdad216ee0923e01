/*
 * Provides the payment intent helper to Dagger, using the injected activity as its callback; this
 * fails with ClassCastException unless that activity implements the interface.
 */
package com.solveren.tise.payment.helpers.payment

import android.app.Activity
import android.app.Application
import com.stripe.android.Stripe
import dagger.Module
import dagger.Provides

@Module
object StripePaymentIntentHelperModule {

    @Provides
    fun providePaymentIntentHelper(
        activity: Activity,
        stripe: Stripe,
        application: Application
    ): StripePaymentIntentHelper {
        return StripePaymentIntentHelperImpl(activity as StripePaymentIntentHelper.Callback, stripe, application)
    }
}
