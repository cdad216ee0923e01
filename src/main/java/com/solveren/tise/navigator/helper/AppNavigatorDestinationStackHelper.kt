/*
 * Pushes a destination onto a tab activity's fragment stack by building its argument bundle and
 * dispatching to the router method for its concrete type.
 */
package com.solveren.tise.navigator.helper

import android.app.Activity

import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.navigator.IAppNavigator
import com.solveren.tise.navigator.route.destination.DestinationAdvertDetail
import com.solveren.tise.navigator.route.destination.DestinationAdvertSearch
import com.solveren.tise.navigator.route.destination.DestinationArchivedChatThreads
import com.solveren.tise.navigator.route.destination.DestinationCard
import com.solveren.tise.navigator.route.destination.DestinationChat
import com.solveren.tise.navigator.route.destination.DestinationChatNew
import com.solveren.tise.navigator.route.destination.DestinationNotifications
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.navigator.route.destination.DestinationSearch
import com.solveren.tise.navigator.route.destination.IDestination
import com.solveren.tise.navigator.router.IRouter

/**
 * The class holds a function that supplies the router, not a router instance, and presentInStack
 * calls that function each time it needs the router.
 */
class AppNavigatorDestinationStackHelper(private val router: () -> IRouter) {

    fun presentInStack(
            activity: Activity,
            destination: IDestination,
            fragmentTransition: IAppNavigator.FragmentTransition
    ) {
        // Only AbsTabActivity hosts can present, so any other activity makes the call a silent
        // no-op with no bundle built.
        if (activity !is AbsTabActivity) return

        // The destination's own arguments come first and the router's additional ones are merged
        // over them, so a key that both supply takes the router's value.
        val bundle = destination.bundle().also {
            it.putAll(router().additionalArgumentsForDestination(destination))
        }

        // Only the nine listed destination types are routed. Any other type is ignored here, even
        // one whose isPresentableInStack is true.
        when (destination) {
            is DestinationAdvertDetail -> router().navigateAdvertDetailFragment(activity, bundle, destination, fragmentTransition)
            is DestinationProfile -> router().navigateUserProfileFragment(activity, bundle, destination, fragmentTransition)
            is DestinationCard -> router().navigateCardFragment(activity, bundle, destination, fragmentTransition)
            is DestinationSearch -> router().navigateSearchFragment(activity, bundle, destination, fragmentTransition)
            is DestinationAdvertSearch -> router().navigateAdvertSearchFragment(activity, bundle, destination, fragmentTransition)
            is DestinationChat -> router().navigateChatFragment(activity, bundle, destination, fragmentTransition)
            is DestinationChatNew -> router().navigateNewChatFragment(activity, bundle, destination, fragmentTransition)
            is DestinationArchivedChatThreads -> router().navigateArchivedChatThreadsFragment(activity, bundle, destination, fragmentTransition)
            is DestinationNotifications -> router().navigateNotificationsFragment(activity, bundle, destination, fragmentTransition)
        }
    }
}
