/*
 * Carries a review's text rating with optional feedback, buyer and payment ids.
 */
package com.solveren.tise.domain.model.review

data class ReviewRequest(
    val rating: String,
    val publicFeedback: String?,
    val buyerId: String?,
    val paymentId: String?
)
