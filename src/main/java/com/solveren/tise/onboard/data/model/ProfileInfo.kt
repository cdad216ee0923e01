/*
 * Holds mutable profile fields, each nullable and null until assigned.
 */
package com.solveren.tise.onboard.data.model

data class ProfileInfo(
    var username: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var password: String? = null
)
