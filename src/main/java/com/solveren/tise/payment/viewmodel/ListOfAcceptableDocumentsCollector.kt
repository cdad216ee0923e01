/*
 * Turns each CallState from a flow of acceptable-document-list responses into signals on the view
 * model. A network load shows the list progress bar. A success hides the bar and passes the
 * documents to setupDocumentList, and an error only hides the bar.
 */
package com.solveren.tise.payment.viewmodel

import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.payment.stripe.AcceptableDocumentListResponse
import kotlinx.coroutines.flow.FlowCollector

private class ListOfAcceptableDocumentsCollector(private val viewModel: UploadDocumentViewModel) :
    FlowCollector<CallState<AcceptableDocumentListResponse, ApiError>> {
    override suspend fun emit(value: CallState<AcceptableDocumentListResponse, ApiError>) {
        when (value) {
            is CallState.LoadingFromNetwork -> {
                viewModel.showDocumentListLoadingProgressBar.call()
            }
            is CallState.Success -> {
                viewModel.hideDocumentListLoadingProgressBar.call()
                with(value.data) {
                    // A Success whose data is null still hides the bar but leaves the document
                    // list as it was.
                    this?.let { viewModel.setupDocumentList(it.verificationDocuments) }
                }
            }
            is CallState.Error -> {
                viewModel.hideDocumentListLoadingProgressBar.call()
            }
        }
    }
}
