/*
 * Holds the authentication URL returned once identity verification starts.
 */
package com.solveren.tise.data.remote.model.identity

data class StartIdentityVerificationResponse(
    val authenticationUrl: String
)
