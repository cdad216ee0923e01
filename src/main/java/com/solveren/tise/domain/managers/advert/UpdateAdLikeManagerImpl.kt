/*
 * Sends a like or an unlike for an advert through AdvertRepository on the given scope. For each
 * Success state the returned flow emits, it calls every registered observer on the main
 * dispatcher. The observer list, mObservers, comes from android.database.Observable, and
 * registration goes through that base class unchanged.
 */
package com.solveren.tise.domain.managers.advert

import android.util.Log
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.repo.AdvertRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateAdLikeManagerImpl(
    private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val advertRepository: AdvertRepository,
) : UpdateAdLikeManager() {

    /**
     * ad.liked is read inside the launched coroutine, so the request follows whatever the flag
     * holds when the coroutine runs. True posts a like and passes the Success data, a Reward, on
     * to observers; false deletes the like and passes null.
     */
    override fun toggleLike(ad: Advert) {
        coroutineScope.launch {
            if (ad.liked) {
                advertRepository.postLike(ad.id).collect { state ->
                    if (state is CallState.Success) notifyAdLikeUpdated(ad, state.data)
                }
            } else {
                advertRepository.deleteLike(ad.id).collect { state ->
                    if (state is CallState.Success) notifyAdLikeUpdated(ad, null)
                }
            }
        }
    }

    private suspend fun notifyAdLikeUpdated(ad: Advert, reward: Reward?) {
        // Observers always run on mainDispatcher, whatever thread the repository flow emits on.
        // The collecting coroutine suspends until every observer has returned.
        withContext(mainDispatcher) {
            // Iterates backwards so an observer unregistering itself in its callback causes no
            // other observer to be skipped.
            for (i in mObservers.size - 1 downTo 0) {
                mObservers[i].onAdLikeUpdated(ad, reward)
            }
        }
    }

    override fun unregisterObserver(observer: UpdateAdLikeObserver?) {
        // Observable throws IllegalStateException for an observer that is not registered; that
        // case is only logged.
        try {
            super.unregisterObserver(observer)
        } catch (exception: IllegalStateException) {
            Log.e(TAG, "unregisterObserver: $exception")
        }
    }

    private companion object {
        const val TAG = "UpdateAdLikeManager"
    }
}
