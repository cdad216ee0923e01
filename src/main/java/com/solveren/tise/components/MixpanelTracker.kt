/*
 * Sends analytics to Mixpanel. Each track method builds a JSONObject of properties from a domain
 * object (card, ad draft, advert, search) and passes it to trackEvent under a fixed event name.
 * The country comes from LocationManager at call time, and the feed version comes from
 * UserPrefHelper. setUpUser and trackIncrementNumberOfSharedAds use the people profile API rather
 * than events. Android's JSONObject.put removes the key when the value is null, so properties
 * without a value are left out of the event rather than sent as null.
 */
package com.solveren.tise.components

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.solveren.tise.commons.putList
import com.solveren.tise.create.view.model.CreateEditAdData
import com.solveren.tise.create.view.model.imageCount
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.user.profile.MeUser
import javax.inject.Inject
import org.json.JSONObject

class MixpanelTracker @Inject constructor(
    private val mixpanelAPI: MixpanelAPI,
    private val locationManager: LocationManager,
    private val userPrefHelper: UserPrefHelper
) {
    /**
     * Sends properties when given; a null props sends the event with no properties at all, not an
     * empty object.
     */
    fun trackEvent(eventName: String, props: JSONObject? = null) {
        props?.also {
            mixpanelAPI.track(eventName, it)
        } ?: mixpanelAPI.track(eventName)
    }

    /**
     * The universal link is sent as text; a card without one gives null, so the "Universal Link"
     * key is left out.
     */
    fun trackCardClick(card: Card) {
        trackEvent(
            "Clicked Discover Card", JSONObject()
                .put("Card ID", card.id)
                .put("Tracking Name", card.trackingName)
                .put("Title", card.title)
                .put("Country", locationManager.getCountryCode())
                .put("Universal Link", card.universalLink?.toString())
        )
    }

    fun trackCardView(inSamePageSession: Boolean, card: Card) {
        // Cards whose trackViews flag is off send nothing.
        if (card.trackViews) {
            trackEvent(
                "Viewed Discover Banner", JSONObject()
                    .put("Card ID", card.id)
                    .put("Tracking Name", card.trackingName)
                    .put("Title", card.title)
                    .put("In Same Page Session", inSamePageSession)
                    .put("Country", locationManager.getCountryCode())
                    .put("Universal Link", card.universalLink?.toString())
            )
        }
    }

    /**
     * Sends the same property set as trackDraftAdCleared; only the event name differs, so a change
     * to one set should be made to both. Colors go as a list of ids, and a null list is sent as
     * empty. "Show Approximate Address" is false when there is no location data.
     */
    fun trackDraftSaved(data: CreateEditAdData) {
        trackEvent(
            "Saved Ad Draft", JSONObject()
                .put("Ad Name", data.title)
                .put("Caption", data.description)
                .put("Category", data.category?.categoryId)
                .put("Size", data.category?.sizeLabel)
                .put("Spec", data.detail)
                .put("Brand", data.brand?.name)
                .putList("Color", data.colors?.map { it.id } ?: emptyList())
                .put("Location", data.locationShippingData?.selectedAddress?.address?.printableAddress)
                .put("Currency", data.currency)
                .put("Asking Price", data.userVisiblePrice)
                .put("Country Code", data.countryCode)
                .put("Image Count", data.imageCount())
                .put("Condition", data.condition)
                .put(
                    "Show Approximate Address",
                    data.locationShippingData?.isLocationApproximate ?: false
                )
        )
    }

    fun trackDraftAdCleared(data: CreateEditAdData) {
        trackEvent(
            "Deleted Ad Draft", JSONObject()
                .put("Ad Name", data.title)
                .put("Caption", data.description)
                .put("Category", data.category?.categoryId)
                .put("Size", data.category?.sizeLabel)
                .put("Spec", data.detail)
                .put("Brand", data.brand?.name)
                .putList("Color", data.colors?.map { it.id } ?: emptyList())
                .put("Location", data.locationShippingData?.selectedAddress?.address?.printableAddress)
                .put("Currency", data.currency)
                .put("Asking Price", data.userVisiblePrice)
                .put("Country Code", data.countryCode)
                .put("Image Count", data.imageCount())
                .put("Condition", data.condition)
                .put(
                    "Show Approximate Address",
                    data.locationShippingData?.isLocationApproximate ?: false
                )
        )
    }

    /**
     * Brand falls back to the free-text customBrandName when the ad has no known brand.
     */
    fun trackViewedSimilarAdsSection(ad: Advert) {
        trackEvent(
            "Viewed Similar Ads Section", JSONObject()
                .put("Ad ID", ad.id)
                .put("Title", ad.title)
                .put("Category", ad.category)
                .put("Brand", ad.brand?.name ?: ad.customBrandName)
                .putList("Color", ad.colors?.map { it.id } ?: emptyList())
                .put("Size", ad.productSize)
                .put("Price", ad.priceInMainUnit)
                .put("Currency", ad.currency)
        )
    }

    fun trackCreateAdvertTipShown(tipName: String) {
        trackEvent("Shown Create Advert Tip", JSONObject().put("Tip Name", tipName))
    }

    /**
     * The missing field names are sent as one list property, not as one event per field.
     */
    fun trackCreateAdvertMissingRequiredFields(missingFields: List<String>) {
        trackEvent(
            "Tried Creating Advert",
            JSONObject().putList("Missing Required Field", missingFields)
        )
    }

    fun trackCreateAdvertPreviewViewed(flow: String) {
        trackEvent("Viewed Advert Preview", JSONObject().put("Flow", flow))
    }

    fun trackViewedLikedAds() {
        // A single argument resolves to the one-parameter trackEvent below, since Kotlin prefers
        // the candidate that needs no default arguments.
        trackEvent("Viewed Liked Ads")
    }

    fun trackViewedOtherProfile(userId: String, username: String) {
        trackEvent("Viewed Other Users Profile",
            JSONObject().apply {
                put("Viewed UserID", userId)
                put("Viewed Username", username)
            })
    }

    /**
     * A null tab drops the "Tab" key.
     */
    fun trackSearchedFor(searchType: String, phrase: String, tab: String?) {
        trackEvent("Searched For", JSONObject().apply {
            put("Search Type", searchType)
            put("Search Phrase", phrase)
            put("Tab", tab)
        })
    }

    fun trackIncrementNumberOfSharedAds(userId: String?) {
        // identify is called on the people API first so the increment lands on that user's
        // profile; each call adds exactly 1.
        with(mixpanelAPI.people) {
            identify(userId)
            increment("Number of shared adverts", 1.0)
        }
    }

    fun setUpUser(user: MeUser) {
        // Identifies both events and the people profile with the same user id before any profile
        // values are set.
        mixpanelAPI.identify(user.id)
        // First Name falls back to the profile's name when firstName is null.
        mixpanelAPI.people.apply {
            identify(user.id)
            set("Streak", user.streak)
            set("Email", user.email)
            set("Date of birth", user.dateOfBirth)
            set("Gender", user.profile.gender)
            set("User ID", user.id)
            set("Username", user.username)
            set("First Name", user.profile.firstName ?: user.profile.name)
        }
    }

    fun trackSoldItemOutsideTise(platform: String) {
        trackEvent("Sold Item Outside Tise", JSONObject().apply {
            put("Sold through", platform)
        })
    }

    fun trackEvent(event: String) = mixpanelAPI.track(event)

    fun trackEventWithFeedVersion(event: String, data: JSONObject? = null) {
        // A null data gets a fresh object. Otherwise the caller's object is changed in place,
        // because put adds "Feed Version" to it. For example, {"Screen":"Home"} is sent as
        // {"Screen":"Home","Feed Version":<feedVersion>}, and the caller's object keeps the added
        // key.
        mixpanelAPI.track(event, (data ?: JSONObject()).put("Feed Version", userPrefHelper.feedVersion))
    }
}
