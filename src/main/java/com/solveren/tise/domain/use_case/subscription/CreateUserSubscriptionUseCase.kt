/*
 * Subscribes to a user through the base subscribe flow with the type "user". On success it raises
 * the locally stored following count by one, sends a "Followed User" Mixpanel event, then notifies
 * the caller. invoke builds the event properties and stores them, along with the callback, before
 * starting the request, because onSuccess reads both fields later.
 */
package com.solveren.tise.domain.use_case.subscription

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.repo.SubscriptionRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

class CreateUserSubscriptionUseCase @Inject constructor(
    subscriptionRepository: SubscriptionRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper,
    private val mixpanelAPI: MixpanelAPI
) : CreateSubscriptionUseCase(subscriptionRepository, coroutineScope, mainDispatcher, userPrefHelper) {

    private var callback: Callback? = null
    private var propsToTrack: JSONObject? = null

    override fun onSuccess(reward: Reward?) {
        updateUserFollowingCount()
        mixpanelAPI.track("Followed User", propsToTrack)
        callback?.onSubscribed(reward)
    }

    /**
     * Reads the stored count and writes it back plus one; for example, a stored 4 becomes 5.
     */
    private fun updateUserFollowingCount() {
        val currentFollowingCount = userPrefHelper.getFollowingCount()
        userPrefHelper.updateFollowingCount(currentFollowingCount + 1)
    }

    override fun onError(errorMessage: String?) {
        callback?.onError(errorMessage)
    }

    operator fun invoke(
        coroutineScope: CoroutineScope? = null,
        userId: String,
        userName: String,
        previousPage: String?,
        callback: Callback
    ) {
        this.callback = callback
        val props = JSONObject().apply {
            put("Following Username", userName)
            put("Following User ID", userId)
            // The previous-page key is added only when a value is given, so a null leaves the key
            // out of the event rather than sending a null value.
            previousPage?.let { put("Previous page", it) }
        }
        propsToTrack = props
        subscribe(coroutineScope, "user", userId)
    }
}
