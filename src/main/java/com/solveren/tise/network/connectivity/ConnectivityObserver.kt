/*
 * Defines a source of network status updates, emitted as a Flow of four states.
 */
package com.solveren.tise.network.connectivity

import kotlinx.coroutines.flow.Flow

interface ConnectivityObserver {
    fun observe(): Flow<Status>

    enum class Status {
        Available, Unavailable, Losing, Lost
    }
}
