/*
 * Subscribes to a list by passing the type "list" and a list id to the base class's subscribe
 * flow. The outcome goes to a caller-supplied Callback, which is held in a field. The base class
 * calls onSuccess and onError on the main dispatcher, and both read that field.
 */
package com.solveren.tise.domain.use_case.subscription

import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.Reward
import com.solveren.tise.domain.repo.SubscriptionRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class CreateListSubscriptionUseCase @Inject constructor(
    subscriptionRepository: SubscriptionRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    userPrefHelper: UserPrefHelper
) : CreateSubscriptionUseCase(subscriptionRepository, coroutineScope, mainDispatcher, userPrefHelper) {

    private var callback: Callback? = null

    override fun onSuccess(reward: Reward?) {
        callback?.onSubscribed(reward)
    }

    override fun onError(errorMessage: String?) {
        callback?.onError(errorMessage)
    }

    operator fun invoke(
        coroutineScope: CoroutineScope? = null,
        listId: String,
        callback: Callback
    ) {
        // Stored before subscribe starts so the callback is in place when the first result
        // arrives; each invoke replaces the previous one.
        this.callback = callback
        subscribe(coroutineScope, "list", listId)
    }
}
