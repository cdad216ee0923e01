/*
 * Returns a new SingleLiveEvent of Int, with no value, on each call.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.utils.SingleLiveEvent

internal val postReviewProgressVisibilityFactory = {
    SingleLiveEvent<Int>()
}
