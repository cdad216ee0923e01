/*
 * Holds a key for a login type extra and the three values it can carry.
 */
package com.solveren.tise.commons

object OnboardExtras {
    const val EXTRA_LOGIN_TYPE = "_login_type"

    const val LOGIN_TYPE_FACEBOOK = "facebook"

    const val LOGIN_TYPE_EMAIL = "email"

    const val LOGIN_TYPE_PHONE = "phone"
}
