/*
 * Holds bundle key strings for bid screens: three input extras and one result key.
 */
package com.solveren.tise.commons

object BidExtras {
    const val EXTRA_MESSAGE_ID: String = "_message_id"
    const val EXTRA_BUYER_ID: String = "_buyer_id"
    const val EXTRA_PAYMENT: String = "_payment"

    // results extras
    const val RESULT_CLIENT_PAYLOAD: String = "_client_payload"
}
