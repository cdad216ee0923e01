/*
 * Restricts an Int, through an Android IntDef lint check kept only in source, to three bid-button
 * states: disabled, make a bid or edit a bid.
 */
package com.solveren.tise.bid.bid.helpers

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@IntDef(BidViewBidButtonState.DISABLED, BidViewBidButtonState.MAKE_BID, BidViewBidButtonState.EDIT_BID)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class BidViewBidButtonState {
    companion object {
        const val DISABLED = 1
        const val MAKE_BID = 2
        const val EDIT_BID = 3
    }
}
