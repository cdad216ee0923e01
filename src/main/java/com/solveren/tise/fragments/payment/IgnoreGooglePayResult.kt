/*
 * Google Pay result handler whose invoke discards every result it is given.
 */
package com.solveren.tise.fragments.payment

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher

internal object IgnoreGooglePayResult : (GooglePayPaymentMethodLauncher.Result) -> Unit {
    override fun invoke(result: GooglePayPaymentMethodLauncher.Result) {}
}
