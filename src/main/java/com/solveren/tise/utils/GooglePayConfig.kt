/*
 * Fixed Stripe Google Pay settings: production environment, merchant country code and merchant
 * name.
 */
package com.solveren.tise.utils

import com.stripe.android.googlepaylauncher.GooglePayEnvironment

object GooglePayConfig {
    val ENVIRONMENT = GooglePayEnvironment.Production
    const val MERCHANT_COUNTRY_CODE = "NO"
    const val MERCHANT_NAME = "TISE"
}
