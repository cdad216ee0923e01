package com.solveren.tise.domain.model.payment.stripe

/**
 * A kind of document accepted for verification in a country. allowedFileTypes holds extensions
 * such as "pdf" or "jpg"; selected is the list's selection state.
 */
data class VerificationDocument(
    val name: String,
    val description: String?,
    val backRequired: Boolean,
    val allowedFileTypes: List<String>?,
    var selected: Boolean = false,
)
