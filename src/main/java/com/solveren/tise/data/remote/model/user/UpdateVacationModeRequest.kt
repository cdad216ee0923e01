/*
 * Request body with an on/off flag for vacation mode and an optional message.
 */
package com.solveren.tise.data.remote.model.user

data class UpdateVacationModeRequest(
    val activate: Boolean,
    val message: String?
)
