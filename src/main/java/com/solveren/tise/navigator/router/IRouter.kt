/*
 * Declares the contract for opening app screens, with one method per destination type and three
 * call shapes. Activity launches take a FragmentActivity caller, an Intent and an optional
 * Pair<Int, Int> that defaults to null. In-tab fragment pushes take an AbsTabActivity, a Bundle
 * and a required IAppNavigator.FragmentTransition. A few destinations take only a FragmentActivity
 * and a Bundle, with no animation argument. Each typed method also receives its IDestination
 * subclass beside the Intent or Bundle, so an implementation can read the destination's fields
 * while filling in arguments.
 */
package com.solveren.tise.navigator.router

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.navigator.IAppNavigator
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
import com.solveren.tise.navigator.route.destination.DestinationTnc
import com.solveren.tise.navigator.route.destination.DestinationUpdateName
import com.solveren.tise.navigator.route.destination.DestinationUpdateUserName
import com.solveren.tise.navigator.route.destination.DestinationUserReviewSummary
import com.solveren.tise.navigator.route.destination.DestinationWeb
import com.solveren.tise.navigator.route.destination.IDestination

/**
 * Kotlin forbids an override from restating default values, so the null animation defaults
 * declared here hold for every implementation. They apply whether a call goes through IRouter or
 * through the implementing class.
 */
interface IRouter {
    /**
     * The only member that returns a value. It accepts any IDestination and promises a non-null
     * Bundle, so callers can merge the result into an Intent or fragment Bundle without a null
     * check. An empty Bundle also satisfies this contract.
     */
    fun additionalArgumentsForDestination(destination: IDestination): Bundle

    /**
     * Launches an Intent the caller has already built. Unlike the typed methods below, it gets no
     * IDestination, so anything the target needs must already be inside the Intent. Leaving
     * animations out passes null.
     */
    fun navigateToActivity(callerActivity: FragmentActivity, intent: Intent, animations: Pair<Int, Int>? = null)

    /**
     * Pushes a fragment instance the caller has already built. The host must be an AbsTabActivity
     * rather than any FragmentActivity, and the transition has no default, so every fragment call
     * site has to choose one.
     */
    fun navigateToFragment(callerActivity: AbsTabActivity, fragment: BaseFragment, animations: IAppNavigator.FragmentTransition)

    /**
     * Advert detail has both an activity form and a fragment form, and both receive the same
     * DestinationAdvertDetail. The caller picks a form by the host it holds: any FragmentActivity
     * for this one, an AbsTabActivity for the next.
     */
    fun navigateAdvertDetailActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationAdvertDetail, animations: Pair<Int, Int>? = null)

    /**
     * Fragment forms take a Bundle instead of an Intent. The destination object travels alongside
     * that Bundle, not inside it.
     */
    fun navigateAdvertDetailFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationAdvertDetail, animations: IAppNavigator.FragmentTransition)

    fun navigateAdvertSearchActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationAdvertSearch, animations: Pair<Int, Int>? = null)

    /**
     * Follows the advert detail pairing: the same DestinationAdvertSearch serves both the activity
     * and fragment forms.
     */
    fun navigateAdvertSearchFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationAdvertSearch, animations: IAppNavigator.FragmentTransition)

    fun navigateAddressActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationAddress, animations: Pair<Int, Int>? = null)

    /**
     * The floating address screen has its own destination type, DestinationAddressFloating,
     * separate from DestinationAddress. Neither address destination has a fragment form.
     */
    fun navigateAddressFloatingActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationAddressFloating, animations: Pair<Int, Int>? = null)

    fun navigateArchivedChatThreadsActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationArchivedChatThreads, animations: Pair<Int, Int>? = null)

    /**
     * Archived chat threads can be pushed as a fragment, while navigateChatThreadsActivity below
     * has only an activity form.
     */
    fun navigateArchivedChatThreadsFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationArchivedChatThreads, animations: IAppNavigator.FragmentTransition)

    fun navigateBidActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationBid, animations: Pair<Int, Int>? = null)

    fun navigateCardActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationCard, animations: Pair<Int, Int>? = null)

    /**
     * Card is another destination with both forms sharing one data type.
     */
    fun navigateCardFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationCard, animations: IAppNavigator.FragmentTransition)

    fun navigateCashStoreActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationCashStore, animations: Pair<Int, Int>? = null)

    fun navigateChatActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationChat, animations: Pair<Int, Int>? = null)

    /**
     * Chat can be opened as an activity or as a tab fragment, and both forms take the same
     * DestinationChat.
     */
    fun navigateChatFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationChat, animations: IAppNavigator.FragmentTransition)

    fun navigateChatThreadsActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationChatThreads, animations: Pair<Int, Int>? = null)

    fun navigateCreateEditActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationCreateEdit, animations: Pair<Int, Int>? = null)

    /**
     * Takes a Bundle with no Intent and no animation argument. Only a FragmentActivity is
     * required, so this destination does not depend on a tab host.
     */
    fun navigateDeliveryLocationView(callerActivity: FragmentActivity, bundle: Bundle, data: DestinationDeliveryLocationView)

    fun navigateDirectShareActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationDirectShare, animations: Pair<Int, Int>? = null)

    fun navigateDiscoverActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationDiscover, animations: Pair<Int, Int>? = null)

    /**
     * Has only an activity form, as does navigateProfileUDLActivity further down.
     */
    fun navigateFeedUdlActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationFeedUDL, animations: Pair<Int, Int>? = null)

    fun navigateGiftCardPurchaseActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationGiftCardPurchase, animations: Pair<Int, Int>? = null)

    fun navigateHomeActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationHome, animations: Pair<Int, Int>? = null)

    fun navigateIdentityVerificationActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationIdentityVerification, animations: Pair<Int, Int>? = null)

    fun navigateLocationPromptActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationLocationPrompt, animations: Pair<Int, Int>? = null)

    fun navigateMakePaymentActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationMakePayment, animations: Pair<Int, Int>? = null)

    fun navigateMapActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationMap, animations: Pair<Int, Int>? = null)

    fun navigateMediaViewActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationMediaView, animations: Pair<Int, Int>? = null)

    /**
     * The name says only membership, but the parameter is DestinationMembershipCenter. Purchase
     * goes through navigateMembershipPurchaseDialog, which has its own destination type.
     */
    fun navigateMembershipActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationMembershipCenter, animations: Pair<Int, Int>? = null)

    /**
     * Like navigateDeliveryLocationView, it takes a Bundle and no animations.
     */
    fun navigateMembershipPurchaseDialog(callerActivity: FragmentActivity, bundle: Bundle, data: DestinationMembershipPurchase)

    fun navigateNewChatActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationChatNew, animations: Pair<Int, Int>? = null)

    /**
     * New chat mirrors chat with an activity form and a tab fragment form, both taking
     * DestinationChatNew.
     */
    fun navigateNewChatFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationChatNew, animations: IAppNavigator.FragmentTransition)

    fun navigateNotificationsActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationNotifications, animations: Pair<Int, Int>? = null)

    /**
     * Notifications also come in both forms and share one destination type.
     */
    fun navigateNotificationsFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationNotifications, animations: IAppNavigator.FragmentTransition)

    /**
     * Own-profile and user-profile methods all take DestinationProfile. The type alone therefore
     * does not say which screen is wanted; the caller chooses by calling a particular method.
     */
    fun navigateOwnProfileActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationProfile, animations: Pair<Int, Int>? = null)

    fun navigatePaymentCardsActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationPaymentCards, animations: Pair<Int, Int>? = null)

    fun navigatePayoutStatusInfoActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationPayoutStatusInfo, animations: Pair<Int, Int>? = null)

    fun navigatePayoutsActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationPayouts, animations: Pair<Int, Int>? = null)

    fun navigatePreferencesActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationPreferences, animations: Pair<Int, Int>? = null)

    fun navigateProfileUDLActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationProfileUDL, animations: Pair<Int, Int>? = null)

    fun navigatePromoPackageActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationPromoPackage, animations: Pair<Int, Int>? = null)

    fun navigateReportActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationReport, animations: Pair<Int, Int>? = null)

    fun navigateReviewUserFlowActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationReviewUserFlow, animations: Pair<Int, Int>? = null)

    fun navigateSavedSearchesActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationSavedSearch, animations: Pair<Int, Int>? = null)

    /**
     * Search has an activity form and a tab fragment form (navigateSearchFragment). Saved searches
     * and search filters have activity forms only.
     */
    fun navigateSearchActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationSearch, animations: Pair<Int, Int>? = null)

    fun navigateSearchFiltersActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationSearchFilters, animations: Pair<Int, Int>? = null)

    /**
     * Takes the same DestinationSearch as navigateSearchActivity, so a search destination can open
     * in either host.
     */
    fun navigateSearchFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationSearch, animations: IAppNavigator.FragmentTransition)

    /**
     * Another Bundle-only entry with no animation parameter, like the other dialog-named methods.
     */
    fun navigateSecondChanceDialog(callerActivity: FragmentActivity, bundle: Bundle, data: DestinationSecondChance)

    fun navigateSettingsActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationSettings, animations: Pair<Int, Int>? = null)

    /**
     * Takes a Bundle with no animations. It has a different shape from
     * navigateSocialPlatformShareActivity and navigateDirectShareActivity, which are Intent-based
     * activity launches.
     */
    fun navigateShareDialog(callerActivity: FragmentActivity, bundle: Bundle, data: DestinationShareDialog)

    fun navigateSocialPlatformShareActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationSocialPlatformShare, animations: Pair<Int, Int>? = null)

    fun navigateTncActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationTnc, animations: Pair<Int, Int>? = null)

    /**
     * Named navigateToWeb rather than navigateWeb, but it has the same parameter shape as the
     * other activity launches.
     */
    fun navigateToWebActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationWeb, animations: Pair<Int, Int>? = null)

    fun navigateUpdateNameActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationUpdateName, animations: Pair<Int, Int>? = null)

    fun navigateUpdateUserNameActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationUpdateUserName, animations: Pair<Int, Int>? = null)

    /**
     * Activity form of the user-profile pair, sharing DestinationProfile with
     * navigateOwnProfileActivity.
     */
    fun navigateUserProfileActivity(callerActivity: FragmentActivity, intent: Intent, data: DestinationProfile, animations: Pair<Int, Int>? = null)

    /**
     * Fragment form for another user's profile. Unlike navigateOwnProfileActivity, this
     * destination can be pushed into a tab.
     */
    fun navigateUserProfileFragment(callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationProfile, animations: IAppNavigator.FragmentTransition)

    /**
     * Bundle-only, with no animation argument, like the other dialog-named entries.
     */
    fun navigateUserReviewSummaryDialog(callerActivity: FragmentActivity, bundle: Bundle, data: DestinationUserReviewSummary)

    /**
     * Unlike every other member, it takes no caller activity, Intent, Bundle or destination. An
     * implementation must therefore work from state it already holds.
     */
    fun openIntercom()
}
