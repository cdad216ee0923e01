/*
 * Turns each app action into one AppsFlyer event. Every public method names an SDK event type or
 * its own string name, pairs SDK parameter names with values, and passes them to logEvent.
 * logEvent drops pairs whose value is null and sends the rest through the SDK's shared instance
 * with the context given at construction. Only trackMembershipPurchase converts an amount; the
 * others send numbers as they receive them. Purchase and subscribe events carry REVENUE, while
 * checkout, bid and coupon events carry PRICE.
 */
package com.solveren.tise.components

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.solveren.tise.commons.toMoneyInMainUnit
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.domain.model.membership.Membership

/**
 * Hands the app's conversion events to the AppsFlyer SDK. Amounts are sent in the main currency
 * unit; null values are left out of an event.
 */
class AppsFlyerEventTracker(private val context: Context) {

    /**
     * Builds a fresh map on each call. If two pairs share a key, the later one wins.
     */
    private fun logEvent(eventName: String, vararg values: Pair<String, Any?>) {
        val eventValues = HashMap<String, Any>()
        // For example, a banner card whose trackingName is null is sent with its content id only.
        values.forEach { (key, value) -> if (value != null) eventValues[key] = value }
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues)
    }

    fun trackSignedUp(signupType: String) {
        logEvent(
            AFInAppEventType.COMPLETE_REGISTRATION,
            AFInAppEventParameterName.REGSITRATION_METHOD to signupType
        )
    }

    /**
     * Uses its own event name string, not an SDK event type. All three values are sent because
     * none can be null.
     */
    fun trackLikedTise(adId: String, category: String, countryCode: String) {
        logEvent(
            "liked_tise",
            AFInAppEventParameterName.CONTENT_ID to adId,
            AFInAppEventParameterName.CONTENT_TYPE to category,
            AFInAppEventParameterName.COUNTRY to countryCode
        )
    }

    fun trackFollowedTiser() {
        // Sent with an empty value map.
        logEvent("followed_tiser")
    }

    fun trackAddedTiseToList() {
        logEvent(AFInAppEventType.ADD_TO_WISH_LIST)
    }

    fun trackCreatedNewList() {
        logEvent("created_new_list")
    }

    fun trackClickedDiscoverBanner(card: Card) {
        logEvent(
            "clicked_discover_banner",
            AFInAppEventParameterName.CONTENT_ID to card.id,
            AFInAppEventParameterName.CONTENT to card.trackingName
        )
    }

    /**
     * The price goes out as given, with no unit conversion.
     */
    fun trackClickedBuyButton(adId: String, price: Number, currency: String, countryCode: String) {
        logEvent(
            AFInAppEventType.INITIATED_CHECKOUT,
            AFInAppEventParameterName.CONTENT_ID to adId,
            AFInAppEventParameterName.PRICE to price,
            AFInAppEventParameterName.CURRENCY to currency,
            AFInAppEventParameterName.COUNTRY to countryCode
        )
    }

    /**
     * [amount] is already in the main unit.
     */
    fun trackPlacedBidEvent(amount: Number) {
        logEvent("placed_bid", AFInAppEventParameterName.PRICE to amount)
    }

    /**
     * [amount] is already in the main unit.
     */
    fun trackBidAcceptEvent(amount: Int) {
        logEvent("accepted_bid", AFInAppEventParameterName.PRICE to amount)
    }

    /**
     * [amount] is already in the main unit.
     */
    fun trackPromotionPurchase(amount: Int, currency: String) {
        // The content type is always "promotion", which separates these purchases from any others
        // sent under the same PURCHASE type.
        logEvent(
            AFInAppEventType.PURCHASE,
            AFInAppEventParameterName.CONTENT_TYPE to "promotion",
            AFInAppEventParameterName.REVENUE to amount,
            AFInAppEventParameterName.CURRENCY to currency
        )
    }

    /**
     * The product's price is in fractional units, as the payment takes it.
     */
    fun trackMembershipPurchase(product: Membership.Product) {
        // The price is converted with toMoneyInMainUnit before it is sent.
        logEvent(
            AFInAppEventType.SUBSCRIBE,
            AFInAppEventParameterName.CONTENT_ID to product.productId,
            AFInAppEventParameterName.CONTENT to product.title,
            AFInAppEventParameterName.REVENUE to product.priceAmount.toMoneyInMainUnit(),
            AFInAppEventParameterName.CURRENCY to product.currencyCode
        )
    }

    fun trackCashStoreOpened() {
        logEvent("cash_store_opened")
    }

    /**
     * The price is sent as the store lists it.
     */
    fun trackCashStorePurchasedCoupon(product: Product) {
        // If product.price is null, logEvent sends the event without a price.
        logEvent(
            "cash_store_purchased_coupon",
            AFInAppEventParameterName.CONTENT_ID to product.id,
            AFInAppEventParameterName.CONTENT to product.title,
            AFInAppEventParameterName.PRICE to product.price
        )
    }
}
