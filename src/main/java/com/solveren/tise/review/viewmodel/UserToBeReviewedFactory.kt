/*
 * Returns a new SingleLiveEvent holding one Reviewee on each call.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.domain.model.review.Reviewee
import com.solveren.tise.utils.SingleLiveEvent

internal val userToBeReviewedFactory = {
    SingleLiveEvent<Reviewee>()
}
