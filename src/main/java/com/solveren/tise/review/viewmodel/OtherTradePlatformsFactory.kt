/*
 * Returns a fresh SingleLiveEvent holding a List of TradePlatform on each call.
 */
package com.solveren.tise.review.viewmodel

import com.solveren.tise.domain.model.review.TradePlatform
import com.solveren.tise.utils.SingleLiveEvent

internal val otherTradePlatformsFactory = {
    SingleLiveEvent<List<TradePlatform>>()
}
