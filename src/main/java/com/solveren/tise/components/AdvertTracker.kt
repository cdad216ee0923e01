/*
 * Batches advert click and view signals and posts them to the user repository in a single request
 * after a delay. The public track methods drop the user's own adverts, views from their own list
 * and horizontal-scroll advert cards; clicks also send analytics at once. Kept signals go into a
 * shared list under a lock on this object. The first queued signal schedules a flush on the
 * main-thread handler after 10 s, or after 100 ms if it needs fast tracking. The flush takes
 * everything from the list and posts it in the app coroutine scope, and onAppStopped flushes at
 * once.
 */
package com.solveren.tise.components

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.solveren.tise.domain.analytics.sprig.SprigTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.ad.toMixpanelJson
import com.solveren.tise.domain.model.ad.toUserSignal
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.user.signal.PostUserSignalRequest
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class AdvertTracker @Inject constructor(
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val userRepository: UserRepository,
    private val userPrefHelper: UserPrefHelper,
    private val mixpanelTracker: MixpanelTracker,
    private val sprigTracker: SprigTracker
) {
    companion object {
        private const val DELAY: Long = 10000 // 10s
        private const val SHORT_DELAY: Long = 100
    }

    /**
     * Built on the main looper, so the scheduled flush always runs on the main thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val postAdTrackRunnable: Runnable by lazy { Runnable { initiateTrack() } }
    /**
     * Shared by callers and the flush, and only touched inside synchronized(this).
     */
    private val itemListToBeTracked = ArrayList<PostUserSignalRequest.UserSignal>()

    fun trackAdClickedUserSignal(ad: Advert, source: String?, style: Style?, position: Int? = null)
    {
        // A click with no source is dropped before any analytics are sent.
        if (source == null)
        {
            return
        }

        val signalType = "clicked_advert"

        if (!checkIfAdShouldBeTracked(ad, style, signalType, source))
        {
            return
        }

        trackAdvertClickedMixpanelEvent(ad, source, position)
        trackAdvertClickedForYou(source)

        // The analytics calls run outside the lock; only the queue change needs it.
        synchronized(this) {
            addSignalToQueue(ad.toUserSignal(signalType, source))
        }
    }

    fun trackAdViewedUserSignal(ad: Advert, source: String?, style: Style?)
    {
        // A null source becomes "advert_view" only for cards whose style prefers "feed"; any other
        // view with no source is dropped.
        val initialSource = source ?: if (style?.preferred == "feed") "advert_view" else return

        val signalType = "viewed_advert"

        if (!checkIfAdShouldBeTracked(ad, style, signalType, initialSource))
        {
            return
        }

        synchronized(this) {
            addSignalToQueue(ad.toUserSignal(signalType, initialSource))
        }
    }

    private fun trackAdvertClickedForYou(source: String)
    {
        if (source == "for_you") {
            sprigTracker.track("Clicked Advert in For You Page")
        }
    }

    private fun trackAdvertClickedMixpanelEvent(ad: Advert, source: String, position: Int?)
    {
        mixpanelTracker.trackEvent("Clicked Advert", ad.toMixpanelJson(source).apply {
            if (source == "for_you" || source == "advert_search")
            {
                if (source == "for_you")
                {
                    put("Feed Version", userPrefHelper.feedVersion)
                }

                if (position != null)
                {
                    put("Index", position)
                }
            }
        })
    }

    private fun addSignalToQueue(signal: PostUserSignalRequest.UserSignal)
    {
        // A flush is already pending, so a normal signal just joins it and keeps its timer.
        if (HandlerCompat.hasCallbacks(handler, postAdTrackRunnable))
        {
            // Only the first fast-tracking signal shortens the wait, and the check runs before
            // this signal is added. For example, a view queued at 0 s sets a flush for 10 s, and a
            // fast signal at 2 s moves it to about 2.1 s.
            if (signal.isFastTrackingRequired() && !isAnyFastTrackingRequiredSignalInQueue())
            {
                handler.removeCallbacks(postAdTrackRunnable)
                handler.postDelayed(postAdTrackRunnable, SHORT_DELAY)
            }
        }
        else
        {
            if (signal.isFastTrackingRequired())
            {
                handler.postDelayed(postAdTrackRunnable, SHORT_DELAY)
            }
            else
            {
                handler.postDelayed(postAdTrackRunnable, DELAY)
            }
        }

        Timber.d("Added to queue: ${signal.signalType} ${signal.source} ${signal.advert.id}")
        // The flush takes the same lock, so this signal is in the list before any drain can see
        // it.
        itemListToBeTracked.add(signal)
    }

    private fun isAnyFastTrackingRequiredSignalInQueue(): Boolean
    {
        return itemListToBeTracked.any { it.isFastTrackingRequired() }
    }

    fun onAppStopped()
    {
        // The pending flush is cancelled so the queued signals are sent once, now; an empty queue
        // sends nothing.
        handler.removeCallbacks(postAdTrackRunnable)
        initiateTrack()
    }

    private fun checkIfAdShouldBeTracked(ad: Advert, style: Style?, signalType: String, signalSource: String): Boolean
    {
        if (userPrefHelper.userId == ad.userId)
        {
            return false
        }

        if (signalType == "viewed_advert" && signalSource == "user_own_list")
        {
            return false
        }

        // A null style passes this check.
        return style?.preferred != "scroll-horizontal-advert"
    }

    private fun initiateTrack()
    {
        synchronized(this) {
            if (itemListToBeTracked.isNotEmpty())
            {
                // The signals are moved into a new list, so the request keeps its own batch while
                // new signals fill the emptied queue.
                val itemsToBeSigned = arrayListOf<PostUserSignalRequest.UserSignal>()
                val iterator = itemListToBeTracked.iterator()
                while (iterator.hasNext())
                {
                    itemsToBeSigned.add(iterator.next())
                    iterator.remove()
                }

                // The network call runs after the lock is released. A failed batch is only logged
                // and is not queued again.
                coroutineScope.launch {
                    userRepository.postUserSignals(PostUserSignalRequest(itemsToBeSigned))
                        .collect { state ->
                            when (state) {
                                is CallState.Error -> {
                                    Timber.d("Error when sending advert signals: ${state.errorMessage}")
                                }
                                is CallState.Success -> {
                                    Timber.d("Tracked: $itemsToBeSigned")
                                }
                                else -> {}
                            }
                        }
                }
            }
        }
    }
}
