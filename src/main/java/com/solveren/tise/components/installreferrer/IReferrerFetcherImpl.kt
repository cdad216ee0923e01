/*
 * Reads the install referrer through the Play Install Referrer library's InstallReferrerClient.
 * fetchReferrerInfo opens a connection, and the listener's setup callback reads the referrer on OK
 * and passes its URL to the base class, which records it. The listener closes the connection on
 * OK, FEATURE_NOT_SUPPORTED and SERVICE_UNAVAILABLE. Other response codes and a disconnect leave
 * the flag unset, so the referrer has not been recorded.
 */
package com.solveren.tise.components.installreferrer

import android.content.Context
import android.content.SharedPreferences
import android.os.RemoteException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

class IReferrerFetcherImpl(sharedPreferences: SharedPreferences, context: Context) :
    IReferrerFetcher(sharedPreferences, context) {

    private val referrerClient: InstallReferrerClient =
        InstallReferrerClient.newBuilder(context).build()

    override fun fetchReferrerInfo() {
        // A client that is already ready is not restarted, so this call then reads nothing by
        // itself.
        if (!referrerClient.isReady) {
            referrerClient.startConnection(installReferrerStateListener)
        }
    }

    /**
     * Initialized at construction, so it exists before fetchReferrerInfo can pass it to
     * startConnection.
     */
    private val installReferrerStateListener: InstallReferrerStateListener =
        object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            retrieveInfo()
                        } catch (e: RemoteException) {
                            // After a RemoteException the fetched flag stays unset, and the
                            // connection is still closed below.
                            Log.d(
                                IReferrerFetcherImpl::class.java.simpleName,
                                "Failed to read referrer details",
                                e
                            )
                        }
                        // Terminate connection
                        endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.d(
                            IReferrerFetcherImpl::class.java.simpleName,
                            "Api not available on the current Play Store app"
                        )
                        // Terminate connection
                        endConnection()
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Log.d(
                            IReferrerFetcherImpl::class.java.simpleName, "Service unavailable"
                        )
                        // Terminate connection
                        endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
            }
        }

    private fun retrieveInfo() {
        // Synchronous read from the connected service, which can throw RemoteException; the OK
        // branch of the listener catches it.
        val referrerDetails: ReferrerDetails = referrerClient.installReferrer
        val referrerUrl = referrerDetails.installReferrer
        //notifies the caller of the referrer data fetched.
        referrerDataFetched(referrerUrl)
    }

    override fun endConnection() {
        // The isReady guard skips clients that never connected or were already closed;
        // applicationShutDown also ends up here.
        if (referrerClient.isReady) {
            referrerClient.endConnection()
        }
    }
}
