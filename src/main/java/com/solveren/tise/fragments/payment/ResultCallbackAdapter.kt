/*
 * Adapts a Kotlin lambda to the Google Pay ResultCallback interface, so each Result delivered to
 * onResult reaches the lambda unchanged.
 */
package com.solveren.tise.fragments.payment

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

internal class ResultCallbackAdapter(private val function: (result: GooglePayPaymentMethodLauncher.Result) -> Unit) :
    GooglePayPaymentMethodLauncher.ResultCallback {
    override fun onResult(result: GooglePayPaymentMethodLauncher.Result) {
        function.invoke(result)
    }
}
