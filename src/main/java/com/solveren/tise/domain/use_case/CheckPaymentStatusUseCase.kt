/*
 * Asks the Stripe repository for the connected account and, on the main dispatcher, reports why
 * payouts are disabled when verification has a due date. The work runs in the injected app-wide
 * scope, so it is not cancelled with the caller. Every emission of the account flow is inspected.
 */
package com.solveren.tise.domain.use_case

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.StripeRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckPaymentStatusUseCase @Inject constructor(

    private val stripeRepository: StripeRepository,
    @AppCoroutineScope private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
) {

    /**
     * Returns at once. The callback fires once for each successful emission that meets the
     * condition, so it may fire zero or several times, and it never fires for other states.
     */
    operator fun invoke(
        callback: (status: String?) -> Unit
    ) {
        coroutineScope.launch {
            stripeRepository.getStripeAccount()
                .collect { callState ->
                    when (callState) {
                        is CallState.Success -> {
                            // A null data or a null account is skipped without any callback, and
                            // the reason passed on may itself be null.
                            callState.data?.account?.let { account ->
                                // Check if the account is set up correctly to receive payouts
                                if (!account.payoutsEnabled && account.verification.dueBy != null) {
                                    // Pass on the reason why payouts are not enabled
                                    withContext(mainDispatcher) {
                                        callback(
                                            account.verification.disabledReason
                                        )
                                    }
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
        }
    }

}
