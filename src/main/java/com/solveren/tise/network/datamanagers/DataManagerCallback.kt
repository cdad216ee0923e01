/*
 * Reports that a remote fetch is starting, then either a typed result or an optional error
 * message.
 */
package com.solveren.tise.network.datamanagers

interface DataManagerCallback<T> {
    fun startFetchingFromRemote()

    fun onResult(data: T)

    fun onResultWithError(message: String? = null)
}
