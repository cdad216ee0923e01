/*
 * Turns incoming app-link URIs into navigation routes, or null when a link has no route. parse
 * first asks shouldOpenAsWebBrowser and then shouldOpenAsWebView, so those checks win over any
 * native screen. Only then does it branch on the first path segment to build a destination.
 * Several branches return DestinationWeb only when routeToWebView is true and null otherwise;
 * others always return a web route. The parser reads userPrefHelper for the current user id and
 * country code, and context for strings and the package name. Three fixed lists at the end drive
 * the web decisions.
 */
package com.solveren.tise.navigator.applink

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.solveren.tise.R
import com.solveren.tise.commons.BuildConfig
import com.solveren.tise.commons.CashStoreExtras
import com.solveren.tise.commons.isTiseUrl
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.cards.Content
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.domain.model.common.ImageSet
import com.solveren.tise.domain.model.miscellaneous.LatLng
import com.solveren.tise.domain.model.payment.paymentrequestmodels.InAppPayment
import com.solveren.tise.navigator.route.IRoute
import com.solveren.tise.navigator.route.action.ActionIntercom
import com.solveren.tise.navigator.route.action.ActionWebBrowser
import com.solveren.tise.navigator.route.destination.DestinationAddress
import com.solveren.tise.navigator.route.destination.DestinationAdvertDetail
import com.solveren.tise.navigator.route.destination.DestinationAdvertSearch
import com.solveren.tise.navigator.route.destination.DestinationArchivedChatThreads
import com.solveren.tise.navigator.route.destination.DestinationBid
import com.solveren.tise.navigator.route.destination.DestinationCard
import com.solveren.tise.navigator.route.destination.DestinationCashStore
import com.solveren.tise.navigator.route.destination.DestinationChat
import com.solveren.tise.navigator.route.destination.DestinationChatThreads
import com.solveren.tise.navigator.route.destination.DestinationCreateEdit
import com.solveren.tise.navigator.route.destination.DestinationDeliveryLocationView
import com.solveren.tise.navigator.route.destination.DestinationDiscover
import com.solveren.tise.navigator.route.destination.DestinationGiftCardPurchase
import com.solveren.tise.navigator.route.destination.DestinationHome
import com.solveren.tise.navigator.route.destination.DestinationIdentityVerification
import com.solveren.tise.navigator.route.destination.DestinationLocationPrompt
import com.solveren.tise.navigator.route.destination.DestinationMakePayment
import com.solveren.tise.navigator.route.destination.DestinationMap
import com.solveren.tise.navigator.route.destination.DestinationMediaView
import com.solveren.tise.navigator.route.destination.DestinationMembershipCenter
import com.solveren.tise.navigator.route.destination.DestinationMembershipPurchase
import com.solveren.tise.navigator.route.destination.DestinationPaymentCards
import com.solveren.tise.navigator.route.destination.DestinationPayoutStatusInfo
import com.solveren.tise.navigator.route.destination.DestinationPayouts
import com.solveren.tise.navigator.route.destination.DestinationPreferences
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.navigator.route.destination.DestinationProfileUDL
import com.solveren.tise.navigator.route.destination.DestinationPromoPackage
import com.solveren.tise.navigator.route.destination.DestinationReviewUserFlow
import com.solveren.tise.navigator.route.destination.DestinationSavedSearch
import com.solveren.tise.navigator.route.destination.DestinationSearchFilters
import com.solveren.tise.navigator.route.destination.DestinationSecondChance
import com.solveren.tise.navigator.route.destination.DestinationSettings
import com.solveren.tise.navigator.route.destination.DestinationSystemSettings
import com.solveren.tise.navigator.route.destination.DestinationTnc
import com.solveren.tise.navigator.route.destination.DestinationUpdateName
import com.solveren.tise.navigator.route.destination.DestinationUpdateUserName
import com.solveren.tise.navigator.route.destination.DestinationUserReviewSummary
import com.solveren.tise.navigator.route.destination.DestinationWeb
import com.solveren.tise.utils.UrlUtils

/**
 * Holds no mutable state, so one instance can parse any number of links; every result depends only
 * on the URI, the two arguments and what the injected helper and context return.
 */
class AppLinkParser(val userPrefHelper: UserPrefHelper, val context: Context) : IAppLinkParser {

    override fun provideUserPrefHelper(): UserPrefHelper {
        return userPrefHelper
    }

    /**
     * Decides only on the first path segment, so "/reset/abc" returns true while a link with no
     * path returns false through the elvis.
     */
    override fun shouldOpenAsWebBrowser(uri: Uri): Boolean {
        val prefix = uri.pathSegments.getOrNull(0) ?: return false

        return prefix in webBrowserPrefixes
    }

    /**
     * Decides whether a link is shown as a web page rather than as a native screen. Links on other
     * hosts always open as web pages; links on af.solveren.com never do.
     */
    override fun shouldOpenAsWebView(uri: Uri): Boolean {
        if (uri.host == "af.solveren.com") {
            return false
        }

        val baseUrl = (uri.scheme ?: "https") + "://" + uri.authority

        if (baseUrl !in BuildConfig.TISE_URLS) {
            return true
        }

        // An exact match on the whole path, so a trailing slash or an extra segment misses this
        // list.
        if (uri.path in webLinkPaths) {
            return true
        }

        // A known host with an empty path stays native here and parse then returns null for it.
        val prefix = uri.pathSegments.getOrNull(0) ?: return false

        if (prefix !in webLinkPrefixes) {
            return false
        }

        // Each prefix has its own segment-count rule; prefixes in webLinkPrefixes without a case
        // here (such as "about" or "faq") return false and are handled by the else branch of
        // parse. For example "/s/abc" has two segments and opens as web, while "/s/featured/users"
        // has three and is built natively.
        return when (prefix) {
            "s" -> uri.pathSegments.size == 2
            "job" -> uri.pathSegments.size == 2
            "t" -> uri.pathSegments.size == 5 && uri.pathSegments[2] == "promote" && uri.pathSegments[3] == "vipps-callback" && uri.pathSegments[4] == "web"
            "invite" -> uri.pathSegments.size == 2
            else -> false
        }
    }

    /**
     * True for app-host links whose path is empty, starts with "download", or is a single
     * two-character segment: "/no" gives true, "/nor" and "/no/x" give false.
     */
    override fun shouldEmitWithoutRedirect(uri: Uri): Boolean {
        return uri.isTiseUrl() && (uri.pathSegments.isEmpty() || uri.pathSegments[0] == "download" || (uri.pathSegments.size == 1 && uri.pathSegments[0].length == 2))
    }

    /**
     * Returns null whenever a link maps to no native screen and either web routing is off or the
     * branch gives no web fallback. Branches that do not return fall through to the final null.
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun parse(uri: Uri, titleText: String?, routeToWebView: Boolean): IRoute? {
        // The browser check must come first: "reset" is in both prefix lists, and this order makes
        // it open externally rather than in the web view.
        if (shouldOpenAsWebBrowser(uri)) {
            return if (routeToWebView) {
                ActionWebBrowser(uri.toString())
            } else {
                null
            }
        } else if (shouldOpenAsWebView(uri)) {
            return if (routeToWebView) {
                DestinationWeb(uri.toString())
            } else {
                null
            }
        }

        if (uri.pathSegments.size == 0) {
            return null
        }

        when (uri.pathSegments[0]) {
            "t" -> {
                // Only paths of exactly three segments (/t/{id}/{action}) are mapped to an action.
                // An unknown action, or any other segment count, falls through to advert detail
                // keyed by the last segment. For example "/t/abc/chat" gives
                // DestinationChat("abc"), and "/t/abc" gives detail for "abc".
                if (uri.pathSegments.size == 3) {
                    val advertId = uri.pathSegments[1]

                    when (uri.lastPathSegment) {
                        "buynow" -> return DestinationBid("buy_now", advertId)
                        "bid" -> return DestinationBid("make_bid", advertId)
                        "chat" -> return DestinationChat(advertId)
                        "promote" -> return DestinationPromoPackage(adShortId = advertId)
                        "edit" -> return DestinationCreateEdit(advertId)
                        "rate" -> {
                            // Null when the link has no messageId, and the review flow receives
                            // that null unchanged.
                            val messageId = uri.getQueryParameter("messageId")

                            return DestinationReviewUserFlow(advertId, extraMessageId = messageId)
                        }
                    }
                }

                return DestinationAdvertDetail(uri.lastPathSegment)
            }

            "c" -> {
                // For "/c/123" the card id is "123", and titleText from the caller becomes the
                // card title.
                val filter = uri.lastPathSegment

                if (filter == "discover") {
                    return DestinationDiscover()
                }

                return DestinationCard(cardId = filter, cardTitle = titleText)
            }

            "feed" -> return DestinationHome()
            "discover" -> return DestinationDiscover()
            "explore" -> if (uri.lastPathSegment == "discover") {
                return DestinationDiscover()
            }

            "search" -> {
                // "/search/filters" opens the filter screen; every other search link becomes a
                // search over the link's query string.
                if (uri.lastPathSegment == "filters") {
                    return DestinationSearchFilters()
                }

                return createAdvertSearchDestination(uri, "Search", true)
            }

            "cashstore" -> {
                // action and actionExtra depend on the second and third segments.
                // "/cashstore/products/42" gives "_open_product" with extra "42".
                // "/cashstore/purchases" gives "_open_all_purchased" with no extra.
                // "/cashstore/products" keeps "_open_product" with a null extra, and any other
                // path leaves both null.
                val referrer = CashStoreExtras.Referrer.UL.r
                val secondSegment = uri.pathSegments.getOrNull(1)
                var action: String? = null
                var actionExtra: String? = null

                if (secondSegment == "products" || secondSegment == "purchases") {
                    action = "_open_product"
                    if (uri.pathSegments.size > 2) {
                        actionExtra = uri.pathSegments[2]
                    } else if (secondSegment == "purchases") {
                        action = "_open_all_purchased"
                    }
                }

                return DestinationCashStore(referrer, actionExtra, action)
            }

            "chat" -> {
                // The sub-route comes from the second segment and the id from the last one. For
                // example "/chat/thread/99" opens thread "99", and "/chat/bid/7" opens a bid for
                // "7".
                when (uri.pathSegments.getOrNull(1)) {
                    "thread" -> return DestinationChat(null, null, uri.lastPathSegment)
                    "inbox" -> return when (uri.lastPathSegment) {
                        "archived" -> DestinationArchivedChatThreads()
                        else -> DestinationChatThreads()
                    }
                    "bid" -> return DestinationBid("make_bid", null, uri.lastPathSegment)
                    "accept-counter-offer" -> return DestinationBid("accept_counter_offer", null, uri.lastPathSegment)
                    "images" -> {
                        // Defaults to 0 when selectedIndex is absent; a value that is not an
                        // integer makes toInt throw.
                        val selectedIndex = uri.getQueryParameter("selectedIndex")?.toInt() ?: 0
                        val images: ArrayList<ImageSet> = arrayListOf()
                        // Reads the raw encoded query instead of getQueryParameter, so every
                        // repeated "image[]" entry is kept. The value after the first "=" and
                        // before any second "=" is decoded only after splitting; for example,
                        // "image[]=a&image[]=b" yields two images.
                        val params = uri.encodedQuery?.split("&")
                            ?.filter { Uri.decode(it).startsWith("image[]") }

                        // Entries without an "=" give no second piece and are skipped, so the
                        // image list can end up shorter than the number of matching entries.
                        params?.forEach {
                            it.split("=").getOrNull(1)?.let { uri ->
                                images.add(
                                    ImageSet(Uri.decode(uri))
                                )
                            }
                        }

                        return DestinationMediaView(images, selectedIndex)
                    }
                }

                // Fall back.
                return DestinationChatThreads()
            }

            "shipping" -> {
                // Requires both shipping_type_id and context, and returns null if either is
                // missing; address_id is optional. Any other "shipping" path ends at the final
                // null.
                if (uri.pathSegments.getOrNull(1) == "locations") {
                    val shippingTypeId = uri.getQueryParameter("shipping_type_id") ?: return null
                    // This local val named context shadows the class's Context inside this block.
                    val context = uri.getQueryParameter("context") ?: return null
                    val addressId = uri.getQueryParameter("address_id")

                    return DestinationDeliveryLocationView(context, shippingTypeId, addressId)
                }
            }

            "list" -> {
                return DestinationProfileUDL(null, uri.lastPathSegment)
            }
            "account", "profile" -> {
                // Matches the full path exactly, so "/profile/" is listed beside "/profile" and no
                // other path accepts a trailing slash. The likes case passes 2 as the third
                // argument.
                when (uri.path) {
                    "/account/settings" -> {
                        return DestinationSettings()
                    }

                    "/profile/likes" -> {
                        return DestinationProfile(userPrefHelper.userId, null, 2)
                    }

                    "/profile", "/profile/" -> {
                        return DestinationProfile(userPrefHelper.userId)
                    }

                    "/account/settings/preferences" -> {
                        return DestinationSettings("_preferences")
                    }

                    "/account/settings/preferences/gender" -> {
                        return DestinationPreferences("gender")
                    }

                    "/account/settings/preferences/brands" -> {
                        // The extras bundle is built only when the preference parameter is
                        // present; otherwise null is passed.
                        val extras = uri.getQueryParameter("preference")?.let {
                            Bundle().apply { putString("focused_tab", it) }
                        }

                        return DestinationPreferences("brand", extras)
                    }

                    "/account/settings/enter_payout_details" -> {
                        return DestinationPayoutStatusInfo()
                    }

                    "/account/settings/preferences/sizes" -> {
                        return DestinationPreferences("size")
                    }

                    "/account/settings/payment-cards" -> {
                        return DestinationPaymentCards()
                    }
                }

                // Paths not matched above are checked against this table of fragment tags, which
                // also maps "/profile/settings/bio". Anything still unmatched opens as
                // DestinationWeb whatever routeToWebView says.
                val fragmentTag = when (uri.path) {
                    "/account/settings/bio" -> "_bio"
                    "/profile/settings/bio" -> "_bio"
                    "/account/settings/email" -> "_email"
                    "/account/settings/phone" -> "_phone"
                    "/account/settings/password" -> "_password"
                    "/account/settings/notifications" -> "_notifications"
                    else -> null
                }

                return if (fragmentTag != null) {
                    DestinationSettings(fragmentTag)
                } else {
                    return DestinationWeb(uri.toString())
                }
            }

            "payment" -> {
                // All five parameter names must be present; otherwise this branch does not return
                // and the link ends at the final null.
                val paramsNames =
                    listOf("productId", "amount", "currency", "advertId", "countryCode")
                val containsAll = uri.queryParameterNames.containsAll(paramsNames)

                if (containsAll) {
                    val amount = uri.getQueryParameter("amount")?.toDouble() ?: 0.0
                    val productId = uri.getQueryParameter("productId") ?: ""
                    val pay = context.getString(R.string.pay)
                    val advertId = uri.getQueryParameter("advertId") ?: ""
                    val currency = uri.getQueryParameter("currency") ?: ""

                    return DestinationMakePayment(
                        InAppPayment(amount, productId, pay, advertId, currency),
                    )
                }
            }

            "payments" -> {
                // Unmatched payments paths open as DestinationWeb even when routeToWebView is
                // false.
                when (uri.path) {
                    "/payments/payouts" -> return DestinationPayouts()
                    "/payments/settings/payout_details" -> {
                        return DestinationPayoutStatusInfo("_finish_if_payout_info_set")
                    }
                }

                return DestinationWeb(uri.toString())
            }

            "membership" -> {
                // The last segment picks the screen, so "/membership" alone matches "membership"
                // and opens the center with true. Unlisted last segments return null.
                return when (uri.lastPathSegment) {
                    "membership" -> DestinationMembershipCenter(true)
                    "purchase" -> DestinationMembershipPurchase()
                    "current" -> DestinationMembershipCenter()
                    else -> null
                }
            }

            "giftcard" -> {
                return DestinationGiftCardPurchase()
            }

            "s" -> {
                // Two-segment "s" links were already routed to the web view by
                // shouldOpenAsWebView, so only longer ones reach this branch.
                if (
                    uri.pathSegments.size == 3 &&
                    uri.pathSegments[1] == "featured" &&
                    uri.pathSegments[2] == "users"
                ) {
                    // The name's presence decides the source, so "?inContextOfUser=" with an empty
                    // value passes an empty string rather than the current user id.
                    val inContextOfUser = if (uri.queryParameterNames.contains("inContextOfUser")) {
                        uri.getQueryParameter("inContextOfUser")
                    } else {
                        userPrefHelper.userId
                    }

                    return DestinationCard(
                        cardTitle = context.getString(R.string.featured_tisers_header),
                        sections = arrayListOf(
                            Section(
                                "",
                                "users",
                                Style("list", "list"),
                                Content(
                                    Uri.parse(UrlUtils.hostOrigin("https://solveren.com") + "/api/featured"),
                                    ArrayList(),
                                    ArrayList(),
                                    hashMapOf(
                                        "countryCode" to userPrefHelper.countryCode,
                                        "inContextOfUser" to inContextOfUser
                                    )
                                ),
                            )
                        )
                    )
                }

                // Every other "s" path is a web page or, without web routing, nothing.
                if (routeToWebView) {
                    return DestinationWeb(uri.toString())
                }
                return null
            }

            "support", "feedback" -> {
                if (routeToWebView) {
                    val url = Uri.Builder()
                        .scheme(uri.scheme)
                        .encodedAuthority("support." + uri.authority)
                        .toString()

                    return DestinationWeb(url)
                }
                return null
            }

            "settings" -> {
                // Sub-paths are matched on segment count as well as name. For example
                // "/settings/a/name" has three segments and falls to the web or null result below.
                if (uri.path == "/settings/identity/verify") {
                    return DestinationIdentityVerification()
                } else if (uri.pathSegments.size == 2 && uri.lastPathSegment == "addresses") {
                    return DestinationAddress()
                } else if (uri.pathSegments.size == 2 && uri.lastPathSegment == "name") {
                    return DestinationUpdateName(true)
                } else if (uri.pathSegments.size == 2 && uri.lastPathSegment == "username") {
                    return DestinationUpdateUserName(true)
                } else if (uri.pathSegments.size == 1) {
                    /**
                     * /settings
                     */
                    return DestinationSettings()
                }

                if (routeToWebView) {
                    return DestinationWeb(uri.toString())
                }
                return null
            }

            "user" -> {
                // The last segment is passed as the profile's first argument, so "/user/123" opens
                // profile "123".
                return DestinationProfile(uri.lastPathSegment)
            }

            "user-list" -> {
                val listId = uri.lastPathSegment
                // Only these two list ids build a card; any other id, or none, returns null.
                val allowed = listOf("second-chance", "recommended-publishers").contains(listId)

                if (!allowed) {
                    return null
                }

                val title = when (listId) {
                    "second-chance" -> context.getString(R.string.second_chance)
                    else -> context.getString(R.string.recommended_publishers)
                }

                // The list id replaces the placeholder in the endpoint path; matching ignores
                // case. For example "second-chance" yields
                // ".../api/list/users/second-chance/users".
                return DestinationCard(
                    cardTitle = title,
                    sections = arrayListOf(
                        Section(
                            title,
                            "users",
                            Style("list", "list"),
                            Content(
                                Uri.parse(
                                    (UrlUtils.hostOrigin("https://solveren.com") + "/api/list/users/{listId}/users").replace(
                                        "{listId}",
                                        listId.orEmpty(),
                                        ignoreCase = true
                                    )
                                ),
                                ArrayList(),
                                ArrayList(),
                                HashMap()
                            ),
                        )
                    )
                )
            }

            "device" -> {
                // Opens the system's app-details settings screen for this app's own package; other
                // "device" paths end at the final null.
                if (uri.lastPathSegment == "settings") {
                    return DestinationSystemSettings(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                }

            }

            "editorials" -> {
                // The last segment is inserted into the article URL, which opens in an external
                // browser.
                val id = uri.lastPathSegment

                if (id != null) {
                    val url = "https://editorials.solveren.com/article/{id}?platform=android".replace("{id}", id)
                    return ActionWebBrowser(url)
                }
            }

            "location" -> {
                if (uri.lastPathSegment == "settings") {
                    return DestinationLocationPrompt()
                }
            }

            "native" -> {
                if (uri.lastPathSegment == "terms") {
                    return DestinationTnc()
                }
            }

            "map" -> {
                val lat = uri.getQueryParameter("lat")?.toDouble()
                val lon = uri.getQueryParameter("lon")?.toDouble()
                val name = uri.getQueryParameter("name")

                if (lat != null && lon != null && name != null) {
                    return DestinationMap(LatLng(lat, lon), name)
                }
            }

            "saved-searches" -> {
                var filterId: String? = null
                var routeAdvertId: String? = null

                // Only a two-segment path supplies a filter id and an optional advert id;
                // "/saved-searches" alone opens with both null.
                if (uri.pathSegments.size == 2) {
                    filterId = uri.pathSegments.getOrNull(1)

                    if (uri.queryParameterNames.contains("advert")) {
                        routeAdvertId = uri.getQueryParameter("advert")
                    }
                }

                return DestinationSavedSearch(filterId, routeAdvertId)
            }

            else -> {
                // Web prefixes reach this point only when shouldOpenAsWebView returned false for
                // them. "/faq/contact-support" returns ActionIntercom even when routeToWebView is
                // false.
                if (uri.pathSegments[0] in webLinkPrefixes) {
                    if (uri.pathSegments[0] == "faq" && uri.lastPathSegment == "contact-support") {
                        return ActionIntercom()
                    }
                    return if (routeToWebView) {
                        return DestinationWeb(uri.toString())
                    } else {
                        null
                    }
                }

                // True for any single-segment path, such as "/xyz", which opens a profile with
                // that segment as the second argument. It is also true for longer paths whose
                // first and last segments are equal.
                if (uri.pathSegments[0] == uri.lastPathSegment) {
                    return DestinationProfile(null, uri.lastPathSegment)
                }

                // Two-segment paths are read as /{first}/{page}. "reviews" builds a fixed web URL
                // from the first segment, and "second-chance" passes that segment on.
                if (uri.pathSegments.size == 2) {
                    when (uri.lastPathSegment) {
                        "review-summary" -> return DestinationUserReviewSummary()
                        "reviews" -> return DestinationWeb("https://solveren.com/${uri.pathSegments[0]}/m/reviews")
                        "second-chance" -> uri.pathSegments[0]?.let {
                            return DestinationSecondChance(it)
                        }
                    }
                }

                // Without web routing, an unmatched link falls out of the when and returns null.
                if (routeToWebView) {
                    return DestinationWeb(uri.toString())
                }
            }
        }

        return null
    }

    /**
     * Consulted both by shouldOpenAsWebView and by the else branch of parse. "s" and "t" have
     * their own branches in parse, so that else never sees them.
     */
    private val webLinkPrefixes = listOf(
        "about",
        "careers",
        "faq",
        "forgot",
        "invite",
        "join",
        "job",
        "login",
        "mobile",
        "reset",
        "s",
        "team",
        "t",
        "terms",
        "unicef"
    )

    /**
     * Checked before any other rule in parse, so these prefixes always become ActionWebBrowser or
     * null.
     */
    private val webBrowserPrefixes = listOf("reset")

    /**
     * Exact paths that open as web pages on app hosts regardless of their first segment.
     */
    private val webLinkPaths = listOf(
        "/api/auth/apple",
        "/signup/apple/callback",
        "/profile/web",
        "/settings/delete"
    )

    /**
     * Drops the incoming path and copies the still-encoded query onto the adverts endpoint. For
     * example "/search?q=shoes" becomes ".../api/adverts?q=shoes". The result is one grid section;
     * parse passes "Search" and true for the last two arguments.
     */
    private fun createAdvertSearchDestination(
        uri: Uri,
        fromPage: String? = null,
        backAnim: Boolean? = null
    ): DestinationAdvertSearch {
        val url = Uri.parse(UrlUtils.hostOrigin("https://solveren.com") + "/api/adverts")
            .buildUpon()
            .encodedQuery(uri.encodedQuery)
            .build()

        val sections = ArrayList<Section>()

        sections.add(
            Section(
                "",
                "adverts",
                Style("grid-2", "feed"),
                Content(
                    url,
                    ArrayList(),
                    ArrayList(),
                    HashMap(),
                    preset = "advert_search"
                )
            )
        )

        return DestinationAdvertSearch(sections, fromPage, backAnim)
    }
}
