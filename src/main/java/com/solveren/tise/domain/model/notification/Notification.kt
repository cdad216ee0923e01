/*
 * Models one notification as a parcelable value, with its poster held in a nested User, and
 * defines groups of type strings alongside it. The companion and Type hold only constants, so
 * nothing here keeps mutable state.
 */
package com.solveren.tise.domain.model.notification

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep stops a shrinker from removing or renaming the class, and Parcelize writes every
 * constructor property to a Parcel, including the nested User and nullable Uris.
 */
@Keep
@Parcelize
data class Notification(
    val seen: Boolean,
    val points: Int,
    val content_type: Int,
    val id: String,
    val for_user: String,
    val owner: String,
    val for_a: String,
    val content: String,
    val universalLink: String?,
    val user: User,
    val contentImageUrl: Uri?,
    val created: String?
) : Parcelable {

    @Parcelize
    data class User(val username: String?, val picture: Uri?) : Parcelable

    companion object {
        const val NEW_FOLLOWER = "new_follower"
        const val NEW_LIKE = "new_like"
        const val SAVED_SEARCH_HIT = "notification_matching_advert"
        const val FILE_UPLOAD = "file_upload"

        /**
         * These are sets, so checking whether a type string belongs to a group is a single
         * contains call.
         */
        val MSG_PUSHES =
            setOf("new_message",
                "direct_thread_message",
                "group_thread_message",
                "purchase_thread_message")


        /**
         * This group holds both payment_ and stripe_ prefixed type strings.
         */
        val SP_PUSHES =
            setOf("payment_new_bid",
                "payment_new_instant_buy",
                "payment_bid_accepted",
                "payment_seller_counter_offer_accepted",
                "payment_seller_counter_offer_rejected",
                "payment_bid_rejected",
                "payment_counter_offer_rejected",
                "payment_other_bid_accepted",
                "payment_counter_offer_expired",
                "payment_bid_expired",
                "payment_shipping_sent",
            "payment_shipping_delivered",
            "stripe_fields_needed",
                "stripe_payout_failed",
            "stripe_payout_paid")
    }

    /**
     * These values are capitalised, so they never equal the lowercase strings in the companion.
     */
    object Type {
        const val LIKE = "Like"


        const val FOLLOWER = "Follower"


        const val MESSAGE = "Message"
    }

    /**
     * Unlike User, Channel is not Parcelable and holds only plain Ints.
     */
    data class Channel(
        val channelIdStringRes: Int,
        val channelNameStringRes: Int,
        val channelImportance: Int
    )
}
