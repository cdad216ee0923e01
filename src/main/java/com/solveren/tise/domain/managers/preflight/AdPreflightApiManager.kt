package com.solveren.tise.domain.managers.preflight

import android.database.Observable

import com.solveren.tise.domain.model.ad.preflight.AdPreflightRequest

/**
 * Observers are held by android.database.Observable, which throws IllegalArgumentException when
 * registering null or an already registered observer.
 */
abstract class AdPreflightApiManager : Observable<AdPreflightObserver>() {

    /***
     * managed reference, taken from the result of the last successful sync request
     */
    abstract val referenceId: String?

    /***
     * Get reference request to get API reference
     * @param request: request to send; if null, the last request is sent again
     */
    abstract fun sync(request: AdPreflightRequest? = null)

    /**
     * resets to default state
     */
    abstract fun reset()

}
