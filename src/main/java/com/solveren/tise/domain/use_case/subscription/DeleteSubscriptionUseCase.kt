/*
 * Removes a subscription by launching a coroutine that collects the repository's delete flow and
 * passes only success and error states to subclass hooks. Those hooks always run on the main
 * dispatcher. Subclasses supply their own public entry point, which calls unsubscribe, and they
 * implement onSuccess and onError.
 */
package com.solveren.tise.domain.use_case.subscription

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.SubscriptionRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class DeleteSubscriptionUseCase(
    private val subscriptionRepository: SubscriptionRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher
) {

    interface Callback {
        fun onUnsubscribed()
        fun onError(errorMessage: String?)
    }

    protected fun unsubscribe(
        coroutineScope: CoroutineScope? = null,
        type: String, publisherId: String
    ) {
        // A scope passed by the caller takes precedence. If it is null, the work runs in the
        // injected scope.
        val effectiveCoroutineScope = coroutineScope ?: this.coroutineScope
        effectiveCoroutineScope.launch {
            subscriptionRepository.deleteSubscription(type, publisherId).collect {
                // If the coroutine has been cancelled, this emission is skipped so no hook fires,
                // although collection itself continues.
                if (!isActive) return@collect
                // Any CallState other than Success or Error is ignored.
                when (it) {
                    is CallState.Success -> withContext(mainDispatcher) {
                        onSuccess()
                    }

                    is CallState.Error -> withContext(mainDispatcher) {
                        onError(it.errorMessage)
                    }

                    else -> Unit //do nothing
                }
            }
        }
    }

    protected abstract fun onError(errorMessage: String?)

    protected abstract fun onSuccess()
}
