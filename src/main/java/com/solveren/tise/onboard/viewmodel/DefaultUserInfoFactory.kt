/*
 * Supplies a lambda that builds a fresh default ProfileInfo on every call.
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.onboard.data.model.ProfileInfo

internal val DefaultUserInfoFactory = { ProfileInfo() }
