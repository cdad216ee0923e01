/*
 * Returns a new SingleLiveEvent of Boolean, with no value, on each call.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.utils.SingleLiveEvent

internal val platformSelectionDoneBtnEnabledFactory = {
    SingleLiveEvent<Boolean>()
}
