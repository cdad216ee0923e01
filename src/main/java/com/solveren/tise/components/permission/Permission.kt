package com.solveren.tise.components.permission

import androidx.annotation.StringRes

/**
 * Data class for app permissions.
 * It holds permission name, required dialog message, rationale dialog message.
 *
 * name: The app name of the permission. Ex: `android.permission.CAMERA`
 * requiredMessageRes: The required message resources of the app when given permission is required.
 * rationaleMessageRes: The rationale message resources of the app when showing rationale dialog of the permission.
 */
data class Permission(val name: String, @StringRes val requiredMessageRes: Int, @StringRes val rationaleMessageRes: Int)
