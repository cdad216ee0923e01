package com.solveren.tise.domain.model.identity

/**
 * One way to verify identity in a country: the id "manual" marks manual document upload, any
 * other id names a digital provider.
 */
data class IdentityVerificationMethod(
    val id: String,
    val name: String,
)
