package com.solveren.tise.navigator

import android.net.Uri
import com.solveren.tise.R
import com.solveren.tise.navigator.route.destination.IDestination
import com.solveren.tise.navigator.router.IRouter

/**
 * Base class for the routing concept, this class can navigate both App Link (String => object) and in-app code (object => object)
 */
interface IAppNavigator {

    /**
     * Try to present a tab for the destination. If it is not possible to present as tab, fallback case destination will be it is standalone one.
     */
    sealed class PresentConfig {
        /**
         * The default tab CURRENT always counts as the host's own tab, so a default InStack pushes
         * into the current activity whenever stacking is allowed.
         */
        data class InStack(val tab: RequestedTab = RequestedTab.CURRENT, val addToBackStack: Boolean = true) : PresentConfig()
        data class StandAlone(val flags: Int? = null) : PresentConfig()
    }

    enum class RequestedTab {
        CURRENT,
        HOME,
        DISCOVER,
        CHAT,
        PROFILE
    }

    /**
     * Each pair is (enter, exit). start is used going forward and back on return, and the defaults
     * slide right-to-left, then back.
     */
    data class FragmentTransition(
        val start: Pair<Int, Int> = Pair(R.anim.enter_from_right, R.anim.exit_to_left),
        val back: Pair<Int, Int> = Pair(R.anim.enter_from_left, R.anim.exit_to_right)
        ) {
        companion object {
            /**
             * All four animations are R.anim.nothing, so the switch is instant both ways.
             */
            fun withNoAnim(): FragmentTransition {
                return FragmentTransition(
                    start = Pair(R.anim.nothing, R.anim.nothing),
                    back = Pair(R.anim.nothing, R.anim.nothing)
                )
            }
        }
    }

    fun navigate(
        destination: IDestination,
        presentConfig: PresentConfig = PresentConfig.InStack(),
        activityTransition: Pair<Int, Int> = Pair(R.anim.enter_from_right, R.anim.exit_to_left),
        fragmentTransition: FragmentTransition = FragmentTransition()
    )

    /**
     * Returns true when the link was handled, even if ignored on purpose. Returns false when
     * nothing could be routed, so the caller can fall back.
     */
    fun navigate(
        uri: Uri,
        titleText: String? = "",
        routeToWebView: Boolean = true,
        callback: RoutedDestinationCallback? = null,
        activityTransition: Pair<Int, Int> = Pair(R.anim.enter_from_right, R.anim.exit_to_left),
        fragmentTransition: FragmentTransition = FragmentTransition()
    ): Boolean

    fun replaceRouter(router: IRouter)

    interface RoutedDestinationCallback {
        // Runs only for app-link routes that resolve to a destination, never for actions, and
        // before navigation is attempted.
        fun onRouted(destination: IDestination)
    }
}
