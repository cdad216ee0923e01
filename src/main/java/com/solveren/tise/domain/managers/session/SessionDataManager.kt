/*
 * Declares per-session flags and one pending deep-link result that callers read and then mark
 * done, plus clear() to reset them when a session ends.
 */
package com.solveren.tise.domain.managers.session

import com.solveren.tise.domain.model.appsflyer.AppsFlyerDeepLinkResult

interface SessionDataManager {
    fun isAppReady(): Boolean
    fun setAppReady()
    fun getAwaitingAppsFlyerResult(): AppsFlyerDeepLinkResult?
    fun setAwaitingAppsFlyerResult(result: AppsFlyerDeepLinkResult?)
    fun isLocationSyncedForTheSession(): Boolean
    fun setLocationSyncedForTheSession()
    fun isTncChecked(): Boolean
    fun setTncChecked()
    fun isUserStreakShowed(): Boolean
    fun setUserStreakShowed()
    fun isAppOpenedEventTracked(): Boolean
    fun setAppOpenedEventTracked()
    /**
     * Resets the session state so the one-time checks can run again.
     */
    fun clear()
}
