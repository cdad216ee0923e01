/*
 * Models a batch of user signals, each tying a type, optional source and placement reason to one
 * advert's attributes, price and country code.
 */
package com.solveren.tise.domain.model.user.signal

data class PostUserSignalRequest(
    val userSignals: List<UserSignal>
) {
    data class UserSignal(
        val signalType: String,
        val source: String? = null,
        val placementReason: String? = null,
        val advert: Advert
    ) {
        /**
         * True only for source SOURCE_FOR_YOU with a non-null, non-empty placementReason; any
         * other source, including null, gives false.
         */
        fun isFastTrackingRequired(): Boolean {
            return source == SignalSource.SOURCE_FOR_YOU && !placementReason.isNullOrEmpty()
        }

        data class Advert(
            val id: String,
            val sizes: List<String>? = null,
            val colors: List<String>? = null,
            val category: String? = null,
            val brand: String? = null,
            val gender: String? = null,
            val price: Int,
            val countryCode: String
        )
    }
}
