/*
 * Collects the Stripe payment-method call states from the repository and reports each one to a
 * callback on the main dispatcher. Each state is turned into a tuple of error flag, loading flag,
 * sources and message: success gives the sources, error gives the message, and anything else means
 * loading.
 */
package com.solveren.tise.domain.use_case.stripe

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.stripe.StripeSource
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetStripePaymentMethodsUseCase @Inject constructor(
    private val stripeRepository: StripeRepository,
    @AppCoroutineScope private val appCoroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher
) {
    /**
     * When no scope is passed, collection runs in the injected app scope, so it is not tied to the
     * caller's lifecycle.
     */
    operator fun invoke(
        coroutineScope: CoroutineScope = appCoroutineScope,
        callback: (isError: Boolean, isLoading: Boolean, stripeSources: List<StripeSource>?, errorMessage: String?) -> Unit
    ) {
        coroutineScope.launch {
            // The callback fires once per emitted state, so one call can invoke it several times.
            stripeRepository.getStripePaymentMethods().collect { state ->
                when (state) {
                    is CallState.Success -> {
                        // Collection suspends until the callback returns on the main dispatcher.
                        withContext(mainDispatcher) {
                            // The sources may be null when the success state carries no data.
                            callback(
                                false,
                                false,
                                state.data?.results,
                                null
                            )
                        }
                    }
                    is CallState.Error -> {
                        withContext(mainDispatcher) {
                            callback(
                                true,
                                false,
                                null,
                                state.errorMessage
                            )
                        }
                    }
                    else -> {
                        // Any state other than Success or Error is reported as loading.
                        withContext(mainDispatcher) {
                            callback(
                                false,
                                true,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
