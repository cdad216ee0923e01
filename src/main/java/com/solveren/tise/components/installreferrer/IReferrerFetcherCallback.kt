/*
 * Receives the referrer URL after a fetcher has read and recorded it.
 */
package com.solveren.tise.components.installreferrer

interface IReferrerFetcherCallback {

    fun referrerDataRetrieved(referrerUrl: String)
}
