/*
 * Routes in-app destinations and parsed app-link URIs to screens. A URI is parsed into a route:
 * destinations get a present config and animations fitted to app links, then go through the
 * destination overload, and actions go to the action helper. Destinations are shown in the current
 * tab's stack, by starting another tab's activity, or as a standalone screen. The router is the
 * one piece of state shared with both destination helpers, which read it through lambdas.
 */
package com.solveren.tise.navigator

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.solveren.tise.R
import com.solveren.tise.chat.view.ChatThreadsActivity
import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.discover.view.DiscoverActivity
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.homefeed.view.HomeActivity
import com.solveren.tise.navigator.applink.IAppLinkParser
import com.solveren.tise.navigator.helper.AppNavigatorActionHelper
import com.solveren.tise.navigator.helper.AppNavigatorDestinationStackHelper
import com.solveren.tise.navigator.helper.AppNavigatorDestinationStandaloneHelper
import com.solveren.tise.navigator.route.IRoute
import com.solveren.tise.navigator.route.action.IAction
import com.solveren.tise.navigator.route.destination.DestinationIdentityVerification
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.navigator.route.destination.DestinationReviewUserFlow
import com.solveren.tise.navigator.route.destination.DestinationSocialPlatformShare
import com.solveren.tise.navigator.route.destination.IDestination
import com.solveren.tise.navigator.route.destination.isOwnProfile
import com.solveren.tise.navigator.router.DefaultRouter
import com.solveren.tise.navigator.router.IRouter
import com.solveren.tise.profile.main.view.ProfileTabActivity
import timber.log.Timber

/**
 * Default implementation of [IAppNavigator], this class can navigate both App Link (String => object) and in-app code (object => object)
 */
class AppNavigator(
    private val activity: FragmentActivity,
    private val appLinkParser: IAppLinkParser,
    private var router: IRouter = DefaultRouter()
) : IAppNavigator {

    /**
     * Taken from the parser once, at construction, and shared with the standalone helper and the
     * own-profile check in canPresentInStack.
     */
    private val userPrefHelper: UserPrefHelper = appLinkParser.provideUserPrefHelper()

    /**
     * The router is passed as a lambda rather than a value, so each call reads the current field
     * and a router set later by replaceRouter reaches the helpers too.
     */
    private val appNavigatorDestinationStandaloneHelper =
        AppNavigatorDestinationStandaloneHelper(userPrefHelper, { router })

    private val appNavigatorDestinationStackHelper =
        AppNavigatorDestinationStackHelper({ router })

    private val appNavigatorActionHelper =
        AppNavigatorActionHelper(activity)

    /**
     * Because both destination helpers read the router through lambdas, the new router applies to
     * all later navigation, not only to this class's own calls.
     */
    override fun replaceRouter(router: IRouter) {
        this.router = router
    }

    override fun navigate(
        destination: IDestination,
        presentConfig: IAppNavigator.PresentConfig,
        activityTransition: Pair<Int, Int>,
        fragmentTransition: IAppNavigator.FragmentTransition
    ) {
        // A destination whose data fails validation is logged with its bundle and dropped, so no
        // screen opens and the caller is not told.
        if (!destination.validate()) {
            Timber.e("The data is not validate for the destination: ${destination.javaClass.simpleName}, data: ${destination.bundle()}")
            return
        }
        when (presentConfig) {
            is IAppNavigator.PresentConfig.InStack -> {
                // Any destination that cannot go in a stack falls back to standalone, whichever
                // tab was requested.
                if (canPresentInStack(destination)) {
                    // CURRENT always counts as the same tab, so the destination is pushed onto
                    // this activity's stack without starting a new activity.
                    if (isCurrentAndTargetTabsSame(presentConfig.tab)) {
                        appNavigatorDestinationStackHelper.presentInStack(
                            activity = activity,
                            destination = destination,
                            fragmentTransition = fragmentTransition
                        )
                    } else {
                        // The requested tab differs from the running activity, so that tab's
                        // activity is started and the destination travels in its intent.
                        presentTabActivityWithDestination(
                            targetTab = presentConfig.tab,
                            destination = destination
                        )
                    }
                } else {
                    // Else fallback is standalone
                    appNavigatorDestinationStandaloneHelper.presentAsStandalone(
                        activity = activity,
                        destination = destination,
                        activityTransition = activityTransition
                    )
                }
            }
            is IAppNavigator.PresentConfig.StandAlone -> {
                // StandAlone skips every stack check; its flags field is not read here.
                appNavigatorDestinationStandaloneHelper.presentAsStandalone(
                    activity = activity,
                    destination = destination,
                    activityTransition = activityTransition
                )
            }
        }
    }

    /**
     * Returns true when the URI is treated as handled, including the two early exits that navigate
     * nowhere, and false when parsing gives no route or an unknown route type.
     */
    override fun navigate(
        uri: Uri,
        titleText: String?,
        routeToWebView: Boolean,
        callback: IAppNavigator.RoutedDestinationCallback?,
        activityTransition: Pair<Int, Int>,
        fragmentTransition: IAppNavigator.FragmentTransition
    ): Boolean {
        // URIs with this host are reported as handled at once, before any parsing.
        if (uri.host == "af.marketplace.example") {
            return true
        }
        // The parser may claim a URI as handled without a redirect; true is then returned and
        // nothing is navigated.
        if (appLinkParser.shouldEmitWithoutRedirect(uri)) {
            return true
        }
        // A null route means the parser could not map the URI, so the method returns false.
        val route = appLinkParser.parse(uri, titleText, routeToWebView)
        if (route != null) {
            when (route) {
                is IDestination -> {

                    val destination = route
                    val presentConfig =
                        createPresentConfigForTheDestinationComingFromAppLink(destination)
                    // The callback fires before navigation, so it still runs if the destination
                    // later fails validation and nothing opens.
                    callback?.onRouted(destination)
                    navigate(
                        destination = destination,
                        presentConfig = presentConfig,
                        activityTransition = forceActivityAnimationsForTheDestinationComingFromAppLink(
                            destination, activityTransition
                        ),
                        fragmentTransition = forceFragmentAnimationsForTheDestinationComingFromAppLink(
                            destination, fragmentTransition
                        )
                    )
                }
                is IAction -> {
                    appNavigatorActionHelper.handleAction(route)
                }
                else -> {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * For example, HOME is the same tab only while this activity is a HomeActivity; from
     * DiscoverActivity it is false.
     */
    private fun isCurrentAndTargetTabsSame(targetTab: IAppNavigator.RequestedTab): Boolean {
        return when (targetTab) {
            IAppNavigator.RequestedTab.CURRENT -> true
            IAppNavigator.RequestedTab.HOME -> activity is HomeActivity
            IAppNavigator.RequestedTab.DISCOVER -> activity is DiscoverActivity
            IAppNavigator.RequestedTab.CHAT -> activity is ChatThreadsActivity
            IAppNavigator.RequestedTab.PROFILE -> activity is ProfileTabActivity
        }
    }

    /**
     * The checks run in order: the host activity must be a tab activity, the user's own profile is
     * never stacked, and only then does the destination decide.
     */
    private fun canPresentInStack(destination: IDestination): Boolean {
        if (activity !is AbsTabActivity) {
            return false
        }

        // The user's own profile always opens standalone, even when the current activity is a tab
        // activity.
        if (destination is DestinationProfile && destination.isOwnProfile(userPrefHelper)) {
            return false
        }

        return destination.isPresentableInStack()
    }

    private fun presentTabActivityWithDestination(targetTab: IAppNavigator.RequestedTab, destination: IDestination) {
        // HOME and CURRENT both reach the else branch and start HomeActivity.
        val intent = when (targetTab) {
            IAppNavigator.RequestedTab.CHAT -> {
                Intent(activity, ChatThreadsActivity::class.java)
            }
            IAppNavigator.RequestedTab.DISCOVER -> {
                Intent(activity, DiscoverActivity::class.java)
            }
            IAppNavigator.RequestedTab.PROFILE -> {
                Intent(activity, ProfileTabActivity::class.java)
            }
            else -> {
                Intent(activity, HomeActivity::class.java)
            }
        }
        // The destination must implement Parcelable; otherwise this cast throws
        // ClassCastException.
        intent.putExtra("extra_destination", destination as Parcelable)
        // No animations are passed when switching tabs, so the caller's transitions are not
        // applied here.
        router.navigateToActivity(activity, intent = intent, animations = null)
    }

    /**
     * Social-share destinations from links always open standalone; every other link destination
     * asks for the current tab's stack, which navigate may still demote to standalone.
     */
    private fun createPresentConfigForTheDestinationComingFromAppLink(destination: IDestination):
            IAppNavigator.PresentConfig {
        if (destination is DestinationSocialPlatformShare) {
            return IAppNavigator.PresentConfig.StandAlone()
        }
        return IAppNavigator.PresentConfig.InStack()
    }

    /**
     * Some of the deep links may require overriding activity animations
     */
    private fun forceActivityAnimationsForTheDestinationComingFromAppLink(
        destination: IDestination,
        requestedAnimations: Pair<Int, Int>
    ): Pair<Int, Int> {
        // For example, a social-share destination gets enter_from_bottom with nothing, and
        // review-flow and identity-verification destinations get no animation, while any other
        // destination keeps the requested pair.
        var animations = requestedAnimations
        if (destination is DestinationSocialPlatformShare) {
            animations = Pair(R.anim.enter_from_bottom, R.anim.nothing)
        }
        else if (destination is DestinationReviewUserFlow) {
            animations = Pair(R.anim.nothing, R.anim.nothing)
        }
        else if (destination is DestinationIdentityVerification) {
            animations = Pair(R.anim.nothing, R.anim.nothing)
        }
        return animations
    }

    /**
     * Some of the deep links may require overriding fragment animations
     */
    private fun forceFragmentAnimationsForTheDestinationComingFromAppLink(
        destination: IDestination,
        requestedAnimations: IAppNavigator.FragmentTransition
    ): IAppNavigator.FragmentTransition {
        // The requested transition is returned as given for every destination.
        return requestedAnimations
    }
}
