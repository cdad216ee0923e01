/*
 * Fetches the install referrer only while a shared-preferences flag is unset: initiate checks the
 * flag and asks the subclass to fetch, and the subclass hands the URL to referrerDataFetched,
 * which sets the flag and forwards the URL to the registered callback.
 */
package com.solveren.tise.components.installreferrer

import android.content.Context
import android.content.SharedPreferences

abstract class IReferrerFetcher(val sharedPreferences: SharedPreferences, val context: Context){

    private var mCallback: IReferrerFetcherCallback? = null

    protected abstract fun fetchReferrerInfo()

    protected abstract fun endConnection()

    fun initiate() {
        if (shouldFetchReferrerInfo()) {
            fetchReferrerInfo()
        }
    }

    fun applicationShutDown() {
        endConnection()
    }

    fun register(callback: IReferrerFetcherCallback) {
        mCallback = callback
    }

    /**
     * The flag is saved before notifying, so later initiate calls skip fetching even when no
     * callback was registered and the URL went nowhere.
     */
    protected fun referrerDataFetched(referrerUrl: String) {
        saveReferrerFetchedInfo()
        if (mCallback != null) {
            mCallback?.referrerDataRetrieved(referrerUrl)
        }
    }

    // Only fetch while the referrer has not been stored yet
    private fun shouldFetchReferrerInfo(): Boolean {
        return !sharedPreferences.getBoolean("install_referrer_fetched", false)
    }

    private fun saveReferrerFetchedInfo() {
        sharedPreferences.edit().putBoolean("install_referrer_fetched", true).apply()
    }
}
