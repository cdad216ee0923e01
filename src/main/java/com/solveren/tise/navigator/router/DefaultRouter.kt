/*
 * Turns navigation requests into Android UI actions along three paths. Activity routes pass a
 * caller-built Intent to navigateToActivity, which may add a reorder flag for four tab activities,
 * starts the intent and then applies an optional transition pair. Fragment routes create a new
 * fragment, set the caller's Bundle as its arguments, and hand it to navigateToFragment, which
 * replaces the top of the caller's fragment stack. Modal routes create a dialog fragment and show
 * it on the caller's supportFragmentManager under a fixed tag. The router keeps no state between
 * calls, and subclasses can override the open methods.
 */
package com.solveren.tise.navigator.router

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.solveren.tise.advert.view.AdvertDetailsFragment
import com.solveren.tise.card.view.CardFragment
import com.solveren.tise.chat.view.ChatThreadsActivity
import com.solveren.tise.chat.view.fragments.ArchivedChatThreadsFragment
import com.solveren.tise.chat.view.fragments.ChatThreadFragment
import com.solveren.tise.chat.view.fragments.NewChatFragment
import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.discover.view.DiscoverActivity
import com.solveren.tise.fragments.MembershipPurchaseFragment
import com.solveren.tise.fragments.ShareDialogFragment
import com.solveren.tise.fragments.UserReviewSummaryDialogFragment
import com.solveren.tise.homefeed.view.HomeActivity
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
import com.solveren.tise.notifications.view.NotificationsFragment
import com.solveren.tise.profile.main.view.ProfileTabActivity
import com.solveren.tise.profile.main.view.fragments.UserProfileFragment
import com.solveren.tise.profile.views.SecondChanceDialogFragment
import com.solveren.tise.search.advertsearch.view.AdvertSearchFragment
import com.solveren.tise.search.topsearch.view.SearchFragment
import com.solveren.tise.shipping.view.DeliveryLocationViewerFragment

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

import kotlin.Pair

/**
 * Default implementation of the navigation router.
 *
 * It:
 * - Creates fragment instances for each destination
 * - Handles activity launches, adding flags for tab activities
 * - Applies transition animations when given
 * - Shows dialog fragments for modal destinations
 */
open class DefaultRouter : IRouter {
    /**
     * Default implementation of additionalArgumentsForDestination that returns an empty bundle.
     *
     * @param destination The destination for which to get additional arguments
     * @return An empty bundle
     */
    override fun additionalArgumentsForDestination(destination: IDestination): Bundle {
        // Returns a new Bundle on every call, so no two callers share one instance and a caller
        // can add keys without affecting anyone else; a subclass can override this to supply keys
        // for a given destination.
        return Bundle()
    }

    /**
     * Takes no activity and goes straight to the Intercom SDK's shared client, opening its Home
     * space, so the SDK's own client must already be usable when this runs.
     */
    override fun openIntercom() {
        Intercom.client().present(IntercomSpace.Home)
    }

    /**
     * Navigates to the web activity.
     *
     * @param callerActivity The activity from which navigation is initiated
     * @param intent Intent to launch
     * @param data The DestinationWeb with navigation parameters
     * @param animations Optional transition animations to apply
     */
    override fun navigateToWebActivity(
        callerActivity: FragmentActivity,
        intent: Intent,
        data: DestinationWeb,
        animations: Pair<Int, Int>?
    ) {
        // The web screen gets its input only from the intent the caller built, and the launch goes
        // through the same flag and transition handling as every other activity route.
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * Shows advert details inside the current stack activity rather than in a new activity; the
     * caller decides which variant to use, and the bundle becomes the fragment's arguments
     * unchanged.
     */
    override fun navigateAdvertDetailFragment(
        callerActivity: AbsTabActivity,
        bundle: Bundle,
        data: DestinationAdvertDetail,
        animations: IAppNavigator.FragmentTransition
    ) {
        // Arguments are set before the fragment is handed off, because an AndroidX Fragment
        // rejects new arguments once it has been added and its state saved.
        val fragment = AdvertDetailsFragment();fragment.arguments = bundle;navigateToFragment(callerActivity, fragment, animations)
    }

    /**
     * Activity counterpart of the advert detail route, with identical launch handling: flags,
     * start, then optional transition.
     */
    override fun navigateAdvertDetailActivity(
        callerActivity: FragmentActivity,
        intent: Intent,
        data: DestinationAdvertDetail,
        animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * Common launch path for every activity route. The pair's first value is the enter animation
     * for the new activity and its second is the exit animation for the caller, for example
     * Pair(slideIn, slideOut); null keeps the system default transition.
     */
    override fun navigateToActivity(
        callerActivity: FragmentActivity,
        intent: Intent,
        animations: Pair<Int, Int>?
    ) {
        // The order is required: flags must be on the intent before startActivity reads it, and
        // overridePendingTransition only affects a transition that has just been requested, so it
        // must come after startActivity.
        addNecessaryFlagsForTabActivities(intent);callerActivity.startActivity(intent);if (animations != null) {
            callerActivity.overridePendingTransition(
                animations.first, animations.second
            )
        }
    }

    /**
     * The parameter is typed AbsTabActivity, but the cast requires the runtime object to be a
     * BaseFragmentStackActivity; any other subclass fails with ClassCastException before anything
     * is replaced. The transition is passed to replaceFragment unchanged.
     */
    override fun navigateToFragment(
        callerActivity: AbsTabActivity, fragment: BaseFragment, animations: IAppNavigator.FragmentTransition
    ) {
        (callerActivity as BaseFragmentStackActivity).replaceFragment(
            fragment, animations
        )
    }

    /**
     * Own-profile and other-user profile routes launch in the same way; any difference between
     * them lives only in the intent the caller builds.
     */
    override fun navigateOwnProfileActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationProfile, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateUserProfileActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationProfile, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * Pushes a UserProfileFragment onto the caller's stack, so the activity's current fragment is
     * replaced rather than a new activity being opened.
     */
    override fun navigateUserProfileFragment(
        callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationProfile, animations: IAppNavigator.FragmentTransition
    ) {
        val fragment = UserProfileFragment();fragment.arguments = bundle;navigateToFragment(callerActivity, fragment, animations)
    }

    /**
     * If the intent's component names HomeActivity, navigateToActivity adds
     * FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing home instance in the task is reused.
     */
    override fun navigateHomeActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationHome, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * Discover is one of the four class names checked in addNecessaryFlagsForTabActivities, so an
     * explicit intent for DiscoverActivity gets the reorder flag.
     */
    override fun navigateDiscoverActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationDiscover, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateCreateEditActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationCreateEdit, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * ChatThreadsActivity is also in the reorder list, so going back to the thread list brings an
     * existing instance forward instead of stacking a second copy.
     */
    override fun navigateChatThreadsActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationChatThreads, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateCardActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationCard, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * Card content as a fragment within the stack; the activity variant above is for callers that
     * are not stack activities.
     */
    override fun navigateCardFragment(
        callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationCard, animations: IAppNavigator.FragmentTransition
    ) {
        val fragment = CardFragment();fragment.arguments = bundle;navigateToFragment(callerActivity, fragment, animations)
    }

    override fun navigateSearchActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationSearch, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * Gives the search screen a new SearchFragment on every call; no earlier instance is looked up
     * or reused.
     */
    override fun navigateSearchFragment(
        callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationSearch, animations: IAppNavigator.FragmentTransition
    ) {
        val fragment = SearchFragment();fragment.arguments = bundle;navigateToFragment(callerActivity, fragment, animations)
    }

    override fun navigateAdvertSearchActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationAdvertSearch, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateAdvertSearchFragment(
        callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationAdvertSearch, animations: IAppNavigator.FragmentTransition
    ) {
        val fragment = AdvertSearchFragment();fragment.arguments = bundle;navigateToFragment(callerActivity, fragment, animations)
    }

    override fun navigateChatActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationChat, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateChatFragment(
        callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationChat, animations: IAppNavigator.FragmentTransition
    ) {
        // The chat route opens a ChatThreadFragment, so a single conversation appears inside the
        // current stack activity.
        val fragment = ChatThreadFragment();fragment.arguments = bundle;navigateToFragment(callerActivity, fragment, animations)
    }

    override fun navigateNewChatActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationChatNew, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateNewChatFragment(
        callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationChatNew, animations: IAppNavigator.FragmentTransition
    ) {
        // A new NewChatFragment gets the caller's bundle as its arguments, so its starting input
        // must already be in that bundle.
        val fragment = NewChatFragment();fragment.arguments = bundle;navigateToFragment(callerActivity, fragment, animations)
    }

    override fun navigateAddressActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationAddress, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateAddressFloatingActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationAddressFloating, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateArchivedChatThreadsActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationArchivedChatThreads, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateArchivedChatThreadsFragment(
        callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationArchivedChatThreads, animations: IAppNavigator.FragmentTransition
    ) {
        // Archived threads are shown as a fragment in the current stack, alongside the activity
        // route above.
        val fragment = ArchivedChatThreadsFragment();fragment.arguments = bundle;navigateToFragment(callerActivity, fragment, animations)
    }

    override fun navigateBidActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationBid, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateCashStoreActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationCashStore, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * Modal routes take no animations because DialogFragment.show handles its own appearance. Show
     * commits a fragment transaction, so it must be called before the activity saves its state, or
     * the commit throws IllegalStateException.
     */
    override fun navigateDeliveryLocationView(
        callerActivity: FragmentActivity, bundle: Bundle, data: DestinationDeliveryLocationView
    ) {
        val fragment =
            DeliveryLocationViewerFragment();fragment.arguments = bundle;fragment.show(
            callerActivity.supportFragmentManager, "DeliveryLocationViewer"
        )
    }

    override fun navigateGiftCardPurchaseActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationGiftCardPurchase, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateLocationPromptActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationLocationPrompt, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateMakePaymentActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationMakePayment, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateMapActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationMap, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateMediaViewActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationMediaView, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateMembershipActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationMembershipCenter, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * DialogFragment.show does not look for an existing fragment with the same tag, so two quick
     * calls add two purchase dialogs; the tag lets later code find one with findFragmentByTag.
     */
    override fun navigateMembershipPurchaseDialog(
        callerActivity: FragmentActivity, bundle: Bundle, data: DestinationMembershipPurchase
    ) {
        val fragment =
            MembershipPurchaseFragment();fragment.arguments = bundle;fragment.show(
            callerActivity.supportFragmentManager, "MembershipPurchaseFragment"
        )
    }

    override fun navigatePaymentCardsActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationPaymentCards, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigatePayoutsActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationPayouts, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigatePayoutStatusInfoActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationPayoutStatusInfo, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigatePreferencesActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationPreferences, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * The UDL profile route launches like any other activity route, with its input carried in the
     * caller-built intent.
     */
    override fun navigateProfileUDLActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationProfileUDL, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigatePromoPackageActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationPromoPackage, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateReviewUserFlowActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationReviewUserFlow, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateSavedSearchesActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationSavedSearch, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * The second chance dialog is shown under the tag "SecondChanceDialog" on the caller's
     * supportFragmentManager, which is where it must be looked up afterwards.
     */
    override fun navigateSecondChanceDialog(
        callerActivity: FragmentActivity, bundle: Bundle, data: DestinationSecondChance
    ) {
        val fragment =
            SecondChanceDialogFragment();fragment.arguments = bundle;fragment.show(
            callerActivity.supportFragmentManager, "SecondChanceDialog"
        )
    }

    override fun navigateSettingsActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationSettings, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateShareDialog(
        callerActivity: FragmentActivity, bundle: Bundle, data: DestinationShareDialog
    ) {
        // Each call creates a new ShareDialogFragment; its tag matches the class name, unlike the
        // delivery and second chance dialogs, which use shorter tags.
        val fragment =
            ShareDialogFragment();fragment.arguments = bundle;fragment.show(
            callerActivity.supportFragmentManager, "ShareDialogFragment"
        )
    }

    override fun navigateSocialPlatformShareActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationSocialPlatformShare, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateTncActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationTnc, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateUpdateNameActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationUpdateName, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateUpdateUserNameActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationUpdateUserName, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateUserReviewSummaryDialog(
        callerActivity: FragmentActivity, bundle: Bundle, data: DestinationUserReviewSummary
    ) {
        // The review summary dialog follows the same pattern as the other modal routes: arguments
        // first, then show on the caller's manager.
        val fragment =
            UserReviewSummaryDialogFragment();fragment.arguments = bundle;fragment.show(
            callerActivity.supportFragmentManager, "UserReviewSummaryDialogFragment"
        )
    }

    override fun navigateIdentityVerificationActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationIdentityVerification, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateReportActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationReport, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateNotificationsActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationNotifications, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * Notifications can open either as this fragment on the stack or through the activity route
     * above; the choice is made by the caller.
     */
    override fun navigateNotificationsFragment(
        callerActivity: AbsTabActivity, bundle: Bundle, data: DestinationNotifications, animations: IAppNavigator.FragmentTransition
    ) {
        val fragment = NotificationsFragment();fragment.arguments = bundle;navigateToFragment(callerActivity, fragment, animations)
    }

    override fun navigateDirectShareActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationDirectShare, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateFeedUdlActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationFeedUDL, animations: Pair<Int, Int>?
    ) {
        navigateToActivity(callerActivity, intent, animations)
    }

    override fun navigateSearchFiltersActivity(
        callerActivity: FragmentActivity, intent: Intent, data: DestinationSearchFilters, animations: Pair<Int, Int>?
    ) {
        // Search filters open as a separate activity with no fragment variant, so only the intent
        // path and the optional transition apply.
        navigateToActivity(callerActivity, intent, animations)
    }

    /**
     * Adds necessary flags for tab activities.
     *
     * Intents targeting a tab activity get FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing
     * instance is brought to the front instead of a new one being started.
     *
     * @param intent The intent to modify with flags
     */
    protected open fun addNecessaryFlagsForTabActivities(intent: Intent) {
        // An implicit intent built only from an action has no component, so className is null,
        // matches none of the checks below, and no flag is added.
        val component = intent.component;val className = component?.className
        // The match compares fully qualified class-name strings, so a subclass of these activities
        // is not matched. For example, an intent built with ComponentName(context,
        // HomeActivity::class.java) matches HomeActivity's name and gets the flag. addFlags ORs
        // the flag into the flags already set, and Android ignores REORDER_TO_FRONT when
        // FLAG_ACTIVITY_CLEAR_TOP is also present.
        if (className == DiscoverActivity::class.java.name || className == HomeActivity::class.java.name || className == ChatThreadsActivity::class.java.name || className == ProfileTabActivity::class.java.name) intent.addFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        )
    }
}
