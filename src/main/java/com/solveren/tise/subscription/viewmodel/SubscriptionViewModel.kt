/*
 * Drives the follow, unfollow and new-advert notification actions for another user and reports
 * each outcome to the screen as a one-shot event. Follow and unfollow hand an anonymous callback
 * to a use case that runs in viewModelScope, and the callback sets the matching event's value.
 * Both actions send failures to the one shared error event. Notification updates instead collect a
 * repository flow directly and signal only on success.
 */
package com.solveren.tise.subscription.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.components.AppsFlyerEventTracker
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.model.subscription.Subscription
import com.solveren.tise.domain.repo.SubscriptionRepository
import com.solveren.tise.domain.use_case.subscription.CreateSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.CreateUserSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteSubscriptionUseCase
import com.solveren.tise.domain.use_case.subscription.DeleteUserSubscriptionUseCase
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class SubscriptionViewModel @Inject constructor(
    private val appsFlyerEventTracker: AppsFlyerEventTracker,
    private val subscriptionRepository: SubscriptionRepository,
    private val createUserSubscriptionUseCase: CreateUserSubscriptionUseCase,
    private val deleteUserSubscriptionUseCase: DeleteUserSubscriptionUseCase
) : ViewModel() {

    /**
     * Each event is created on first access, and the public getters below return these same
     * instances, so observers and setters share one object.
     */
    private val _subscriptionError: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    private val _subscriptionUpdated: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }
    private val _userFollowed: SingleLiveEvent<Reward> by lazy { SingleLiveEvent<Reward>() }
    private val _userUnfollowed: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }

    val subscriptionErrorEvent: MutableLiveData<String>
        get() = _subscriptionError

    val subscriptionUpdateEvent: MutableLiveData<Void>
        get() = _subscriptionUpdated

    val userFollowedEvent: MutableLiveData<Reward>
        get() = _userFollowed

    val userUnfollowedEvent: MutableLiveData<Boolean>
        get() = _userUnfollowed

    fun followUser(userID: String, username: String) {
        val postSubscriptionCallback =
            object : CreateSubscriptionUseCase.Callback {
                // The tracker records the follow before the reward is posted, and the reward may
                // be null.
                override fun onSubscribed(reward: Reward?) {
                    appsFlyerEventTracker.trackFollowedTiser()
                    _userFollowed.value = reward
                }

                override fun onError(errorMessage: String?) {
                    // A null message becomes an empty string, so observers of the error event
                    // receive a String rather than null.
                    _subscriptionError.value =
                        errorMessage ?: ""
                }
            }

        // Both follow and unfollow pass the fixed page label "Profile", whichever screen calls
        // them.
        createUserSubscriptionUseCase.invoke(
            viewModelScope,
            userId = userID,
            userName = username,
            previousPage = "Profile",
            callback = postSubscriptionCallback
        )
    }

    fun unfollowUser(userID: String, username: String) {
        val unsubscribeUserCallback =
            object : DeleteSubscriptionUseCase.Callback {
                override fun onUnsubscribed() {
                    // Only true is ever posted here, so a failed unfollow surfaces through the
                    // error event instead.
                    _userUnfollowed.value = true
                }

                override fun onError(errorMessage: String?) {
                    // Unfollow errors are posted to the error event, the same way as follow errors.
                    _subscriptionError.value =
                        errorMessage ?: ""
                }
            }

        deleteUserSubscriptionUseCase.invoke(
            viewModelScope,
            userId = userID,
            userName = username,
            previousPage ="Profile",
            callback = unsubscribeUserCallback
        )
    }

    fun getNotifiedForNewAdvertsOfUser(userID: String, subscription: Subscription) {
        viewModelScope.launch {
            // The subscription type is the literal "user". Collection runs until the flow
            // completes or viewModelScope is cancelled.
            subscriptionRepository.updateSubscription("user", userID, subscription).collect {
                // Any state other than Success is ignored, so a failed update posts nothing to the
                // error event.
                if (it is CallState.Success) {
                    // The event carries no payload, and call() signals observers without a value.
                    _subscriptionUpdated.call()
                }
            }
        }
    }

}
