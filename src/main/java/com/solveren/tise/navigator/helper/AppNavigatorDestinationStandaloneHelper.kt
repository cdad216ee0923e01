/*
 * Turns a navigation destination into a screen launch by building an argument bundle and handing
 * it to the matching IRouter method, either inside an explicit Intent or on its own.
 * presentAsStandalone first merges the destination's own bundle with extra arguments supplied by
 * the router. It then walks a chain of type checks on the destination and stops at the first
 * match. Activity-backed destinations get an Intent aimed at a fixed activity class carrying the
 * merged bundle, sometimes with a root-reset flag or an action string; dialog-backed destinations
 * receive the bundle directly. Stored user preferences decide two branches: whether a profile is
 * the user's own, and whether the membership centre opens or falls back to a purchase dialog.
 */
package com.solveren.tise.navigator.helper

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.solveren.tise.activities.CardActivity
import com.solveren.tise.activities.FeedUDLActivity
import com.solveren.tise.activities.LocationPromptActivity
import com.solveren.tise.activities.MediaViewActivity
import com.solveren.tise.activities.MembershipCentreActivity
import com.solveren.tise.activities.ProfileUDLActivity
import com.solveren.tise.activities.PromoPackageActivity
import com.solveren.tise.address.view.AddressActivity
import com.solveren.tise.address.view.FloatingAddressActivity
import com.solveren.tise.advert.view.AdvertDetailsActivity
import com.solveren.tise.bid.bid.view.BidActivity
import com.solveren.tise.cashstore.view.CashStoreActivity
import com.solveren.tise.chat.view.ArchivedChatThreadsActivity
import com.solveren.tise.chat.view.ChatActivity
import com.solveren.tise.chat.view.ChatNewMessageActivity
import com.solveren.tise.chat.view.ChatThreadsActivity
import com.solveren.tise.createedit.view.CreateEditTiseActivity
import com.solveren.tise.directshare.view.DirectShareActivity
import com.solveren.tise.discover.view.DiscoverActivity
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.giftcard.view.GiftCardPurchaseActivity
import com.solveren.tise.homefeed.view.HomeActivity
import com.solveren.tise.map.MapActivity
import com.solveren.tise.navigator.route.destination.DestinationAddress
import com.solveren.tise.navigator.route.destination.DestinationAddressFloating
import com.solveren.tise.navigator.route.destination.DestinationAdvertDetail
import com.solveren.tise.navigator.route.destination.DestinationAdvertSearch
import com.solveren.tise.navigator.route.destination.DestinationArchivedChatThreads
import com.solveren.tise.navigator.route.destination.DestinationBid
import com.solveren.tise.navigator.route.destination.DestinationCard
import com.solveren.tise.navigator.route.destination.DestinationCashStore
import com.solveren.tise.navigator.route.destination.DestinationChat
import com.solveren.tise.navigator.route.destination.DestinationChatNew
import com.solveren.tise.navigator.route.destination.DestinationChatThreads
import com.solveren.tise.navigator.route.destination.DestinationCreateEdit
import com.solveren.tise.navigator.route.destination.DestinationDeliveryLocationView
import com.solveren.tise.navigator.route.destination.DestinationDirectShare
import com.solveren.tise.navigator.route.destination.DestinationDiscover
import com.solveren.tise.navigator.route.destination.DestinationFeedUDL
import com.solveren.tise.navigator.route.destination.DestinationGiftCardPurchase
import com.solveren.tise.navigator.route.destination.DestinationHome
import com.solveren.tise.navigator.route.destination.DestinationIdentityVerification
import com.solveren.tise.navigator.route.destination.DestinationLocationPrompt
import com.solveren.tise.navigator.route.destination.DestinationMakePayment
import com.solveren.tise.navigator.route.destination.DestinationMap
import com.solveren.tise.navigator.route.destination.DestinationMediaView
import com.solveren.tise.navigator.route.destination.DestinationMembershipCenter
import com.solveren.tise.navigator.route.destination.DestinationMembershipPurchase
import com.solveren.tise.navigator.route.destination.DestinationNotifications
import com.solveren.tise.navigator.route.destination.DestinationPaymentCards
import com.solveren.tise.navigator.route.destination.DestinationPayoutStatusInfo
import com.solveren.tise.navigator.route.destination.DestinationPayouts
import com.solveren.tise.navigator.route.destination.DestinationPreferences
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.navigator.route.destination.isOwnProfile
import com.solveren.tise.navigator.route.destination.DestinationProfileUDL
import com.solveren.tise.navigator.route.destination.DestinationPromoPackage
import com.solveren.tise.navigator.route.destination.DestinationReport
import com.solveren.tise.navigator.route.destination.DestinationReviewUserFlow
import com.solveren.tise.navigator.route.destination.DestinationSavedSearch
import com.solveren.tise.navigator.route.destination.DestinationSearch
import com.solveren.tise.navigator.route.destination.DestinationSearchFilters
import com.solveren.tise.navigator.route.destination.DestinationSecondChance
import com.solveren.tise.navigator.route.destination.DestinationSettings
import com.solveren.tise.navigator.route.destination.DestinationShareDialog
import com.solveren.tise.navigator.route.destination.DestinationSocialPlatformShare
import com.solveren.tise.navigator.route.destination.DestinationSystemSettings
import com.solveren.tise.navigator.route.destination.DestinationTnc
import com.solveren.tise.navigator.route.destination.DestinationUpdateName
import com.solveren.tise.navigator.route.destination.DestinationUpdateUserName
import com.solveren.tise.navigator.route.destination.DestinationUserReviewSummary
import com.solveren.tise.navigator.route.destination.DestinationWeb
import com.solveren.tise.navigator.route.destination.IDestination
import com.solveren.tise.navigator.router.IRouter
import com.solveren.tise.notifications.view.NotificationsActivity
import com.solveren.tise.payment.view.MakePaymentActivity
import com.solveren.tise.payment.view.PayoutStatusInfoActivity
import com.solveren.tise.payment.view.payment_cards.PaymentCardsActivity
import com.solveren.tise.payment.view.payouts.PayoutsActivity
import com.solveren.tise.profile.main.view.OtherProfileActivity
import com.solveren.tise.profile.main.view.ProfileTabActivity
import com.solveren.tise.profile.views.SocialPlatformShareActivity
import com.solveren.tise.profile.views.UpdateNameActivity
import com.solveren.tise.profile.views.UpdateUsernameActivity
import com.solveren.tise.report.view.ReportActivity
import com.solveren.tise.review.view.ReviewUserFlowActivity
import com.solveren.tise.savedsearches.view.SavedSearchesActivity
import com.solveren.tise.search.advertsearch.view.AdvertSearchActivity
import com.solveren.tise.search.topsearch.view.SearchActivity
import com.solveren.tise.settings.view.PreferencesActivity
import com.solveren.tise.settings.view.SettingsActivity
import com.solveren.tise.tnc.view.TnCActivity
import com.solveren.tise.verification.IdentityVerificationActivity
import com.solveren.tise.webview.WebViewActivity

/**
 * The router is supplied as a function and invoked at each use, so whichever IRouter that function
 * returns at call time receives the navigation. userPrefHelper is read only by the profile and
 * membership branches.
 */
class AppNavigatorDestinationStandaloneHelper(
        private val userPrefHelper: UserPrefHelper,
        private val router: () -> IRouter) {

    /**
     * Launches the screen for destination from activity and returns nothing. There is no final
     * else, so a destination type not listed here only gets its bundle built and the router asked
     * for extra arguments, and then nothing opens. Kotlin evaluates the is checks top to bottom,
     * so a destination matching more than one listed type goes to the first matching branch.
     * activityTransition is forwarded to most activity launches and replaced by null for three of
     * them. The dialog and system-settings branches do not use it.
     */
    fun presentAsStandalone(activity: FragmentActivity, destination: IDestination, activityTransition: Pair<Int, Int>) {
        // The destination supplies its own arguments first. This bundle is mutated on the next
        // line and then copied into whichever Intent or dialog call the matching branch makes.
        val bundle = destination.bundle()
        // Router-provided arguments are merged after the destination's own, so with putAll a key
        // present in both ends up with the router's value. This runs before the type dispatch, so
        // it happens even for destinations that later ignore the bundle, such as system settings.
        bundle.putAll(router.invoke().additionalArgumentsForDestination(destination))

        // Profile destinations split on ownership: the user's own profile opens ProfileTabActivity
        // and anyone else's opens OtherProfileActivity, each through a different router method.
        if (destination is DestinationProfile) {
            // isOwnProfile is an extension on DestinationProfile that takes the stored user
            // preferences, so the same destination type can resolve to either activity depending
            // on the signed-in user.
            if (destination.isOwnProfile(userPrefHelper)) {
                // Starting the activity is left to the router method, which receives the prepared
                // Intent together with the original destination and the caller's transition.
                router.invoke().navigateOwnProfileActivity(activity, Intent(activity, ProfileTabActivity::class.java).also {
                    // The reset flag is put before the bundle, so if the merged bundle also holds
                    // extra_reset_to_show_root_fragment, Intent.putExtras replaces the true
                    // written here. The home, discover and chat threads branches, the other places
                    // that set this flag, use the same ordering.
                    it.putExtra("extra_reset_to_show_root_fragment", true); it.putExtras(bundle)
                }, destination
                    , activityTransition)
            } else {
                // No reset flag here: another user's profile carries only the merged bundle.
                router.invoke().navigateUserProfileActivity(activity, Intent(activity, OtherProfileActivity::class.java).also {
                    it.putExtras(bundle)
                }, destination
                    , activityTransition)
            }
        } else if (destination is DestinationHome) {
            // Home, like discover, chat threads and the own profile, is launched with
            // extra_reset_to_show_root_fragment set to true alongside the merged bundle.
            router.invoke().navigateHomeActivity(activity, Intent(activity, HomeActivity::class.java).also {
                it.putExtra("extra_reset_to_show_root_fragment", true); it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationDiscover) {
            router.invoke().navigateDiscoverActivity(activity, Intent(activity, DiscoverActivity::class.java).also {
                it.putExtra("extra_reset_to_show_root_fragment", true); it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationCreateEdit) {
            // From here on most activity branches follow one pattern. Each builds an explicit
            // Intent for a fixed activity class, copies the merged bundle in as extras, and passes
            // the caller's transition through to a router method specific to that destination.
            router.invoke().navigateCreateEditActivity(activity, Intent(activity, CreateEditTiseActivity::class.java).also {
                it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationChatThreads) {
            // Chat threads gets the root-reset flag, but archived chat threads further down does
            // not and carries only the bundle.
            router.invoke().navigateChatThreadsActivity(activity, Intent(activity, ChatThreadsActivity::class.java).also {
                it.putExtra("extra_reset_to_show_root_fragment", true); it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationAdvertDetail) {
            router.invoke().navigateAdvertDetailActivity(activity, Intent(activity, AdvertDetailsActivity::class.java).also {
                it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationCard) {
            router.invoke().navigateCardActivity(activity, Intent(activity, CardActivity::class.java).also {
                it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationSearch) {
            router.invoke().navigateSearchActivity(activity, Intent(activity, SearchActivity::class.java).also {
                it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationWeb) {
            router.invoke().navigateToWebActivity(activity, Intent(activity, WebViewActivity::class.java).also {
                it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationAdvertSearch) {
            router.invoke().navigateAdvertSearchActivity(activity, Intent(activity, AdvertSearchActivity::class.java).also {
                it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationChat) {
            router.invoke().navigateChatActivity(activity, Intent(activity, ChatActivity::class.java).also {
                it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationChatNew) {
            router.invoke().navigateNewChatActivity(activity, Intent(activity, ChatNewMessageActivity::class.java).also {
                it.putExtras(bundle)
            }, destination
                , activityTransition)
        } else if (destination is DestinationAddress) {
            router.invoke().navigateAddressActivity(activity, Intent(activity, AddressActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationAddressFloating) {
            // The floating address variant uses its own activity class and router method. Both
            // address branches carry the same merged bundle and transition.
            router.invoke().navigateAddressFloatingActivity(activity, Intent(activity, FloatingAddressActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationArchivedChatThreads) {
            router.invoke().navigateArchivedChatThreadsActivity(activity, Intent(activity, ArchivedChatThreadsActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationBid) {
            // Bid, cash store, location prompt, payout status info and terms destinations also
            // copy destination.action onto the Intent. That gives the receiving activity an action
            // string alongside the extras, and it is the only per-branch difference from the
            // common pattern.
            router.invoke().navigateBidActivity(activity, Intent(activity, BidActivity::class.java).also {
                it.putExtras(bundle); it.action = destination.action
            }, destination, activityTransition)
        } else if (destination is DestinationCashStore) {
            router.invoke().navigateCashStoreActivity(activity, Intent(activity, CashStoreActivity::class.java).also {
                it.putExtras(bundle); it.action = destination.action
            }, destination, activityTransition)
        } else if (destination is DestinationDeliveryLocationView) {
            // Delivery location view is not an activity launch here. The router gets the bundle
            // and destination directly, and activityTransition is not passed.
            router.invoke().navigateDeliveryLocationView(activity, bundle, destination)

        } else if (destination is DestinationGiftCardPurchase) {
            router.invoke().navigateGiftCardPurchaseActivity(activity, Intent(activity, GiftCardPurchaseActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationLocationPrompt) {
            router.invoke().navigateLocationPromptActivity(activity, Intent(activity, LocationPromptActivity::class.java).also {
                it.putExtras(bundle); it.action = destination.action
            }, destination, activityTransition)
        } else if (destination is DestinationMakePayment) {
            router.invoke().navigateMakePaymentActivity(activity, Intent(activity, MakePaymentActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationMap) {
            router.invoke().navigateMapActivity(activity, Intent(activity, MapActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationMediaView) {
            router.invoke().navigateMediaViewActivity(activity, Intent(activity, MediaViewActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationMembershipCenter) {
            // The membership centre depends on the stored isMember flag. A member gets
            // MembershipCentreActivity. A non-member gets the purchase dialog only when the
            // destination's fallbackToPurchase is true; otherwise this call opens nothing.
            if (userPrefHelper.isMember) {
                router.invoke().navigateMembershipActivity(activity, Intent(activity, MembershipCentreActivity::class.java).also {
                    it.putExtras(bundle)
                }, destination, activityTransition)
            } else {
                if (destination.fallbackToPurchase) {
                    // A fresh DestinationMembershipPurchase is created instead of passing the
                    // membership centre destination. The bundle still holds the centre
                    // destination's merged arguments. This is the same router call that the
                    // DestinationMembershipPurchase branch below makes with its own destination.
                    router.invoke().navigateMembershipPurchaseDialog(activity, bundle, DestinationMembershipPurchase())
                }
            }
        } else if (destination is DestinationMembershipPurchase) {
            // A direct purchase request skips the isMember check and goes straight to the purchase
            // dialog with the destination it was given.
            router.invoke().navigateMembershipPurchaseDialog(activity, bundle, destination)
        } else if (destination is DestinationPaymentCards) {
            router.invoke().navigatePaymentCardsActivity(activity, Intent(activity, PaymentCardsActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationPayouts) {
            router.invoke().navigatePayoutsActivity(activity, Intent(activity, PayoutsActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationPayoutStatusInfo) {
            // The action is set after the extras, as in the other action-carrying branches. Extras
            // and action are separate Intent fields, so these two steps can come in either order.
            router.invoke().navigatePayoutStatusInfoActivity(activity, Intent(activity, PayoutStatusInfoActivity::class.java).also {
                it.putExtras(bundle)
                it.action = destination.action
            }, destination, activityTransition)
        } else if (destination is DestinationPreferences) {
            router.invoke().navigatePreferencesActivity(activity, Intent(activity, PreferencesActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationProfileUDL) {
            router.invoke().navigateProfileUDLActivity(activity, Intent(activity, ProfileUDLActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationPromoPackage) {
            router.invoke().navigatePromoPackageActivity(activity, Intent(activity, PromoPackageActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationReviewUserFlow) {
            router.invoke().navigateReviewUserFlowActivity(activity, Intent(activity, ReviewUserFlowActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationSavedSearch) {
            router.invoke().navigateSavedSearchesActivity(activity, Intent(activity, SavedSearchesActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationSecondChance) {
            // Second chance, share and user review summary destinations are dialogs, like the
            // delivery location and membership purchase ones. Each takes the merged bundle rather
            // than an Intent and receives no transition.
            router.invoke().navigateSecondChanceDialog(activity, bundle, destination)
        } else if (destination is DestinationSettings) {
            router.invoke().navigateSettingsActivity(activity, Intent(activity, SettingsActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationShareDialog) {
            // The share dialog likewise receives only the activity, the bundle and the
            // destination.
            router.invoke().navigateShareDialog(activity, bundle, destination)
        } else if (destination is DestinationSocialPlatformShare) {
            router.invoke().navigateSocialPlatformShareActivity(activity, Intent(activity, SocialPlatformShareActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationTnc) {
            router.invoke().navigateTncActivity(activity, Intent(activity, TnCActivity::class.java).also {
                it.putExtras(bundle); it.action = destination.action
            }, destination, activityTransition)
        } else if (destination is DestinationUpdateName) {
            router.invoke().navigateUpdateNameActivity(activity, Intent(activity, UpdateNameActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationUpdateUserName) {
            router.invoke().navigateUpdateUserNameActivity(activity, Intent(activity, UpdateUsernameActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationUserReviewSummary) {
            // The review summary dialog uses the same bundle-only form as the other dialog
            // branches.
            router.invoke().navigateUserReviewSummaryDialog(activity, bundle, destination)
        } else if (destination is DestinationIdentityVerification) {
            router.invoke().navigateIdentityVerificationActivity(activity, Intent(activity, IdentityVerificationActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationReport) {
            // Report passes null instead of activityTransition, so the caller's transition is
            // ignored for this destination. Direct share and feed UDL below do the same.
            router.invoke().navigateReportActivity(activity, Intent(activity, ReportActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, null)
        } else if (destination is DestinationNotifications) {
            // Notifications keep the caller's transition, unlike the report branch above and the
            // two branches after it.
            router.invoke().navigateNotificationsActivity(activity, Intent(activity, NotificationsActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        } else if (destination is DestinationDirectShare) {
            // Direct share is launched with a null transition, whatever the caller supplied.
            router.invoke().navigateDirectShareActivity(activity, Intent(activity, DirectShareActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, null)
        } else if (destination is DestinationFeedUDL) {
            // Feed UDL is the third branch to pass null in place of the caller's transition.
            router.invoke().navigateFeedUdlActivity(activity, Intent(activity, FeedUDLActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, null)
        } else if (destination is DestinationSystemSettings) {
            // System settings use an implicit Intent with no component: only the destination's uri
            // and action are set, and the merged bundle is not attached. navigateToActivity
            // receives neither the destination nor a transition, so which app handles the Intent
            // is left to the platform's intent resolution.
            router.invoke().navigateToActivity(activity, Intent().also { it.data = destination.uri; it.action = destination.action })
        } else if (destination is DestinationSearchFilters) {
            // Search filters open AdvertSearchActivity, the same class as DestinationAdvertSearch.
            // They go through navigateSearchFiltersActivity with a DestinationSearchFilters, so
            // only the router method and the destination object separate the two launches.
            router.invoke().navigateSearchFiltersActivity(activity, Intent(activity, AdvertSearchActivity::class.java).also {
                it.putExtras(bundle)
            }, destination, activityTransition)
        }

    }
}
