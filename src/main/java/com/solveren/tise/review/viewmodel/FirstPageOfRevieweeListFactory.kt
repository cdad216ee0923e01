/*
 * Returns a new, empty, mutable ArrayList of Reviewee on every call.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.domain.model.review.Reviewee

internal val firstPageOfRevieweeListFactory = {
    ArrayList<Reviewee>()
}
