/*
 * Unsubscribes from a list by passing the type "list" and a list id to the base class's
 * unsubscribe. The outcome is relayed to a caller-supplied Callback whose onUnsubscribed takes no
 * reward.
 */
package com.solveren.tise.domain.use_case.subscription

import com.solveren.tise.domain.repo.SubscriptionRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class DeleteListSubscriptionUseCase @Inject constructor(
    subscriptionRepository: SubscriptionRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher
) : DeleteSubscriptionUseCase(subscriptionRepository, coroutineScope, mainDispatcher) {

    private var callback: Callback? = null

    override fun onSuccess() {
        callback?.onUnsubscribed()
    }

    override fun onError(errorMessage: String?) {
        callback?.onError(errorMessage)
    }

    operator fun invoke(
        coroutineScope: CoroutineScope? = null,
        listId: String,
        callback: Callback
    ) {
        // Stored before unsubscribe starts so onSuccess and onError can reach it; each invoke
        // replaces the previous callback.
        this.callback = callback
        unsubscribe(coroutineScope, "list", listId)
    }
}
