/*
 * Turns each file-upload call state into onboarding view-model state, switching to the view
 * model's main dispatcher first. A loading state raises the progress flag. A success stores the
 * uploaded file's id and expiry under the given path through the draft helper, then refreshes the
 * view model. An error lowers the flag and publishes a message.
 */
package com.solveren.tise.onboard.viewmodel

import com.solveren.tise.R
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.fileupload.FileUploadResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UploadStateCollector(
    private val viewModel: OnboardViewModel,
    private val path: String
) : FlowCollector<CallState<FileUploadResponse, ApiError>> {

    override suspend fun emit(state: CallState<FileUploadResponse, ApiError>) {
        // LiveData values are set directly here, which must happen on the main thread, so every
        // branch runs inside this context.
        withContext(viewModel.mainDispatcher) {
            when (state) {
                is CallState.LoadingFromNetwork -> {
                    viewModel.isApiCallInProgress.value = true
                }
                is CallState.Success -> {
                    viewModel.isApiCallInProgress.value = false
                    val response = state.data
                    val uploadedFile = response?.file
                    // A success with no response or no file still counts as a failure and shows
                    // the generic message.
                    if (response != null && uploadedFile != null) {
                        viewModel.draftHelper.saveUploadedId(
                            path,
                            uploadedFile.id,
                            uploadedFile.expiresAt
                        )
                        viewModel.update()
                    } else {
                        viewModel.error.value = viewModel.stringResourceProvider.getString(
                            R.string.something_went_wrong
                        )
                    }
                }
                is CallState.Error -> {
                    viewModel.isApiCallInProgress.value = false
                    // Falls back to the generic string when the error or its message is null.
                    val message = state.error?.errorMessage
                        ?: viewModel.stringResourceProvider.getString(R.string.something_went_wrong)
                    viewModel.error.value = message
                }
            }
        }
    }
}
