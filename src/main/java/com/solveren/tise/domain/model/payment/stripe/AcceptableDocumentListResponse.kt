/*
 * Holds the list of verification documents returned by one response.
 */
package com.solveren.tise.domain.model.payment.stripe

data class AcceptableDocumentListResponse(
    val verificationDocuments: List<VerificationDocument>
)
