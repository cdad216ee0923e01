/*
 * Carries the user fields a caller may change; every property defaults to null, so a request can
 * name only the fields it wants updated.
 */
package com.solveren.tise.domain.model.user

import com.solveren.tise.domain.model.onboard.Sizes
import com.solveren.tise.domain.model.user.profile.MeUser

/**
 * The fields from email to bio are var and can be reassigned after construction, while lat, long
 * and countryCode are fixed.
 */
data class UpdateUserRequest(
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var password: String? = null,
    var preferredSizes: Sizes? = null,
    var preferredCategories: List<String>? = null,
    var preferredBrands: List<MeUser.Settings.Preferences.PreferredBrand>? = null,
    var profilePicture: String? = null,
    var dob: String? = null,
    var gender: String? = null,
    var bio: String? = null,
    val lat: Double? = null,
    val long: Double? = null,
    val countryCode: String? = null,
)
