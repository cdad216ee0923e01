/*
 * Adapts a Kotlin lambda to the Google Pay ReadyCallback interface and forwards each onReady flag
 * unchanged to the lambda.
 */
package com.solveren.tise.fragments.payment

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

internal class ReadyCallbackAdapter(private val function: (isReady: Boolean) -> Unit) :
    GooglePayPaymentMethodLauncher.ReadyCallback {
    override fun onReady(isReady: Boolean) {
        function.invoke(isReady)
    }
}
