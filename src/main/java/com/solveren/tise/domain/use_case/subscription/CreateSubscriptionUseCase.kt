/*
 * Runs a subscription request through the repository and turns its stream of call states into
 * onSuccess or onError calls that subclasses implement. subscribe launches in the caller's scope
 * when one is given, otherwise in the injected scope. A success first saves any reward points to
 * user preferences, then switches to the main dispatcher to notify. Loading states are ignored.
 */
package com.solveren.tise.domain.use_case.subscription

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.repo.SubscriptionRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CreateSubscriptionUseCase(
    private val subscriptionRepository: SubscriptionRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper
) {

    protected fun subscribe(
        coroutineScope: CoroutineScope? = null,
        type: String,
        publisherId: String
    ) {
        (coroutineScope ?: this@CreateSubscriptionUseCase.coroutineScope).launch {
            subscriptionRepository
                .createSubscription(type, publisherId)
                .collect { state ->
                    if (!isActive) return@collect
                    // The isActive check above drops states that arrive after the launching
                    // scope's job is cancelled, so no callback fires for them.
                    when (state) {
                        is CallState.Success -> {
                            // Points are saved before the main-dispatcher callback, so code
                            // reading preferences inside onSuccess sees the new value; a null
                            // data, reward or points value skips the save.
                            state.data?.reward?.points?.let { points ->
                                userPrefHelper.saveRewardPoints(points)
                            }
                            withContext(mainDispatcher) {
                                onSuccess(state.data?.reward)
                            }
                        }
                        is CallState.Error -> {
                            withContext(mainDispatcher) {
                                onError(state.errorMessage)
                            }
                        }
                        is CallState.LoadingFromNetwork -> {}
                    }
                }
        }
    }

    protected abstract fun onSuccess(reward: Reward?)
    protected abstract fun onError(errorMessage: String?)

    interface Callback {
        fun onSubscribed(reward: Reward?)
        fun onError(errorMessage: String?)
    }
}
