/*
 * Describes a chat target that can be reached through an ad, a thread id or a full ChatThread,
 * with an optional message and payment attached. bundle() writes each non-null argument under a
 * literal key, and validate() accepts the target as soon as one way of finding the chat is
 * present.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import com.solveren.tise.domain.model.chat.ChatMessage
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.payment.Payment
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationChat(private val adShortId: String? = null,
                      private val adId: String? = null,
                      private val threadId: String? = null,
                      private val chatThreadData: ChatThread? = null,
                      private val extraMessage: ChatMessage? = null,
                      private val extraPayment: Payment? = null) : IDestination {

    /**
     * Only the message and payment are left out of the check, so DestinationChat(extraMessage = m)
     * on its own is invalid.
     */
    override fun validate(): Boolean = adShortId != null || adId != null || threadId != null || chatThreadData != null

    override fun bundle(): Bundle {
        val bundle = Bundle()

        // These two keys repeat the string values of DestinationBid.EXTRA_AD_SHORT_ID and
        // EXTRA_AD_ID, so both targets use the same Bundle keys for ads.
        if (adShortId != null) {
            bundle.putString("_ad_short_id", adShortId)
        }

        if (adId != null) {
            bundle.putString("_ad_id", adId)
        }

        if (threadId != null) {
            bundle.putString("_thread_id", threadId)
        }

        if (chatThreadData != null) {
            bundle.putParcelable("_chat_thread", chatThreadData)
        }

        if (extraMessage != null) {
            bundle.putParcelable("_message", extraMessage)
        }

        if (extraPayment != null) {
            bundle.putParcelable("_payment", extraPayment)
        }

        return bundle
    }

    override fun isPresentableInStack(): Boolean = false

}
