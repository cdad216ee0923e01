/*
 * Turns ConnectivityManager's callback-based network events into a cold Flow of
 * ConnectivityObserver.Status. Each collection builds its own callback and seeds the channel with
 * a status worked out from the active network's capabilities. It then registers the callback for
 * the default network and unregisters it when collection ends. distinctUntilChanged drops repeats,
 * so a seed of Available followed by onAvailable reaches the collector once.
 */
package com.solveren.tise.network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reports the default network's status through ConnectivityManager. Each collector first gets the
 * current status, then every change, until it stops collecting.
 */
class NetworkConnectivityObserver @Inject constructor(
    @ApplicationContext private val context: Context
) : ConnectivityObserver {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun observe(): Flow<ConnectivityObserver.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(ConnectivityObserver.Status.Available)
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                trySend(ConnectivityObserver.Status.Losing)
            }

            override fun onLost(network: Network) {
                trySend(ConnectivityObserver.Status.Lost)
            }

            override fun onUnavailable() {
                trySend(ConnectivityObserver.Status.Unavailable)
            }
        }

        // Seeded before registering, so the collector gets a first value even if no callback ever
        // fires.
        trySend(currentStatus())
        connectivityManager.registerDefaultNetworkCallback(callback)
        // callbackFlow throws if its block finishes without awaitClose; the unregister here stops
        // a finished collector's callback from staying registered.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun currentStatus(): ConnectivityObserver.Status {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A null active network or null capabilities count as Unavailable, since the == true check
        // turns null into false.
        return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            ConnectivityObserver.Status.Available
        } else {
            ConnectivityObserver.Status.Unavailable
        }
    }
}
