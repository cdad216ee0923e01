/*
 * Holds string constants for chat-related extras, plus one action value, in a companion object.
 * They can be referenced as TagChat.EXTRA_THREAD_ID and similar without creating an instance.
 */
package com.solveren.tise.navigator.route.destination.commontags

class TagChat {
    companion object {
        const val EXTRA_ACTION = "_action"
        const val EXTRA_THREAD_ID = "_thread_id"
        const val EXTRA_HAS_LEFT_GROUP = "_has_left_group"
        const val EXTRA_AD_SHORT_ID = "_ad_short_id"
        const val EXTRA_SELECTED_PARTICIPANT = "_selected_participant"
        const val EXTRA_EXCLUDED_PARTICIPANT_NAMES = "_excluded_participant_names"
        const val EXTRA_CHAT_THREAD = "_chat_thread"
        const val EXTRA_PAYMENT = "_payment"
        const val EXTRA_AD_ID = "_ad_id"
        const val EXTRA_MESSAGE = "_message"
        /**
         * Unlike the EXTRA_ keys, this is named as an action value.
         */
        const val ACTION_GET_NEW_PARTICIPANT = "_get_participant"
    }
}
