/*
 * Unfollows a user. invoke stores the caller's callback and the analytics properties in fields,
 * then starts the base deletion with type "user". On success, it decrements the locally stored
 * following count, sends the "Unfollowed User" event and notifies the callback. On error, it
 * forwards the message. Because there is only one field for each, a second invoke made before the
 * first finishes replaces both, so the earlier result is reported through the newer callback.
 */
package com.solveren.tise.domain.use_case.subscription

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.repo.SubscriptionRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class DeleteUserSubscriptionUseCase @Inject constructor(
    subscriptionRepository: SubscriptionRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper,
    private val mixpanelAPI: MixpanelAPI
) : DeleteSubscriptionUseCase(subscriptionRepository, coroutineScope, mainDispatcher) {

    private var callback: Callback? = null
    private var propsToTrack: JSONObject? = null

    /**
     * This is a read-then-write on the stored count. For example, a stored count of 5 becomes 4.
     */
    private fun updateUserFollowingCount() {
        val currentCount = userPrefHelper.getFollowingCount()
        userPrefHelper.updateFollowingCount(currentCount - 1)
    }

    override fun onSuccess() {
        updateUserFollowingCount()
        mixpanelAPI.track("Unfollowed User", propsToTrack)
        callback?.onUnsubscribed()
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
        val props = JSONObject().also {
            it.put("Following Username", userName)
            it.put("Following User ID", userId)
            // The "Previous page" key is added only when previousPage is non-null.
            previousPage?.let { previousPageValue -> it.put("Previous page", previousPageValue) }
        }
        propsToTrack = props
        // The fields are assigned before this call so that onSuccess and onError see the values
        // for this request.
        unsubscribe(coroutineScope, type = "user", publisherId = userId)
    }
}
