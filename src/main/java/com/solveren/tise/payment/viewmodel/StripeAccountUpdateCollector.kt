/*
 * Handles each CallState of a Stripe account update. On success it hides the upload progress,
 * stores the returned account on the view model and publishes it through uploadSuccessEvent. On
 * error it hides the progress and posts an error ResponseMessage.
 */
package com.solveren.tise.payment.viewmodel

import com.solveren.tise.R
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.stripe.StripeAccountResponse
import com.solveren.tise.payment.data.ResponseMessage
import com.solveren.tise.utils.IconMessage
import kotlinx.coroutines.flow.FlowCollector

private class StripeAccountUpdateCollector(private val viewModel: UploadDocumentViewModel) :
    FlowCollector<CallState<StripeAccountResponse, ApiError>> {
    override suspend fun emit(value: CallState<StripeAccountResponse, ApiError>) {
        // Any state other than Success or Error, such as a loading state, goes to the empty branch
        // and changes nothing.
        when (value) {
            is CallState.Success -> {
                viewModel.hideUploadProgress.call()
                // If data is null, stripeAccount becomes null, and that null is then published as
                // the success value, because the next line reads the field just stored.
                viewModel.stripeAccount = value.data?.account
                viewModel.uploadSuccessEvent.value = viewModel.stripeAccount
            }
            is CallState.Error -> {
                viewModel.hideUploadProgress.call()
                // Fall back to a generic message when the API gave none
                val errorMessage = value.error?.errorMessage.ifNullThen(
                    viewModel.app.getString(R.string.something_went_wrong)
                )
                viewModel.responseMessage.value = ResponseMessage(errorMessage, IconMessage.Type.ERROR)
            }
            else -> {}
        }
    }
}
