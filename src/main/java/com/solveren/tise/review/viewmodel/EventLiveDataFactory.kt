/*
 * Returns a fresh SingleLiveEvent for ReviewUserFlowViewModel events on each call.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.utils.SingleLiveEvent

internal val eventFactory = {
    SingleLiveEvent<ReviewUserFlowViewModel.Event>()
}
