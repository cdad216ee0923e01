/*
 * Carries the provider id sent to begin an identity verification.
 */
package com.solveren.tise.data.remote.model.identity

data class StartIdentityVerificationRequest(
    val providerId: String
)
