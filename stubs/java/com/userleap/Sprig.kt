// Stand-in for the Sprig (UserLeap) in-app survey SDK, an outside service that can't be had here.
// It takes the calls the app makes and does nothing with them: no survey is ever ready.
package com.userleap

import androidx.fragment.app.FragmentActivity

object Sprig {
    fun setUserIdentifier(identifier: String) {}

    fun setVisitorAttributes(attributes: Map<String, String>) {}

    /**
     * The service never answers, so [EventPayload.successCallback] is not called.
     */
    fun track(payload: EventPayload) {}

    fun presentSurvey(activity: FragmentActivity) {}
}
