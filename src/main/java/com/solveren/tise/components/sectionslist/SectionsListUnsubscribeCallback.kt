/*
 * Unsubscribe callback whose success and error handlers both do nothing, for callers that ignore
 * the result.
 */
package com.solveren.tise.components.sectionslist

import com.solveren.tise.domain.use_case.subscription.DeleteSubscriptionUseCase

class SectionsListUnsubscribeCallback : DeleteSubscriptionUseCase.Callback {
    override fun onUnsubscribed() = Unit
    override fun onError(errorMessage: String?) = Unit
}
