/*
 * Keeps session state in plain in-memory fields, so nothing survives once this instance is
 * discarded. Each flag starts false, and its setter only moves it to true; lowering a flag happens
 * solely through clear(). Callers typically query a flag, perform the one-time action, then call
 * the matching setter.
 */
package com.solveren.tise.domain.managers.session

import com.solveren.tise.domain.model.appsflyer.AppsFlyerDeepLinkResult

class SessionDataManagerImpl : SessionDataManager {

    private var appReady = false
    /**
     * A deep-link result waiting to be handled; null means nothing is pending, and callers may
     * store null directly to consume it.
     */
    private var awaitingAppsflyerResult: AppsFlyerDeepLinkResult? = null
    private var locationSyncedForTheSession = false
    private var tncCheckedForTheSession = false
    private var userStreakShowed = false
    private var appOpenedEventTracked = false

    override fun isAppReady(): Boolean {
        return appReady
    }

    override fun setAppReady() {
        appReady = true
    }

    override fun getAwaitingAppsFlyerResult(): AppsFlyerDeepLinkResult? {
        return awaitingAppsflyerResult
    }

    override fun setAwaitingAppsFlyerResult(result: AppsFlyerDeepLinkResult?) {
        awaitingAppsflyerResult = result
    }

    override fun isLocationSyncedForTheSession(): Boolean {
        return locationSyncedForTheSession
    }

    override fun setLocationSyncedForTheSession() {
        locationSyncedForTheSession = true
    }

    override fun isTncChecked(): Boolean {
        return tncCheckedForTheSession
    }

    override fun setTncChecked() {
        tncCheckedForTheSession = true
    }

    override fun isUserStreakShowed(): Boolean {
        return userStreakShowed
    }

    override fun setUserStreakShowed() {
        userStreakShowed = true
    }

    override fun isAppOpenedEventTracked(): Boolean {
        return appOpenedEventTracked
    }

    override fun setAppOpenedEventTracked() {
        appOpenedEventTracked = true
    }

    /**
     * Sets the location, TnC, streak and app-ready flags to false and drops any pending deep-link
     * result, while appOpenedEventTracked is assigned true.
     */
    override fun clear() {
        locationSyncedForTheSession = false
        tncCheckedForTheSession = false
        userStreakShowed = false
        awaitingAppsflyerResult = null
        appReady = false
        appOpenedEventTracked = true
    }
}
