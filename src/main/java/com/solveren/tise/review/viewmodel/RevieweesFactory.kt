/*
 * Returns a fresh SingleLiveEvent carrying a List of Reviewee on each call.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.domain.model.review.Reviewee
import com.solveren.tise.utils.SingleLiveEvent

internal val revieweesFactory = {
    SingleLiveEvent<List<Reviewee>>()
}
