/*
 * Pairs an SMSCodeID with an optional phone number.
 */
package com.solveren.tise.domain.model.auth

data class SMSCode (
    val SMSCodeID: String,
    val phoneNumber: String?
)
