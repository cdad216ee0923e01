/*
 * Adapts the result of a Stripe file upload to the app. On success it hands the uploaded file's id
 * to the supplied function. On failure it hides the view model's upload progress and posts an
 * error message.
 */
package com.solveren.tise.payment.viewmodel

import com.stripe.android.ApiResultCallback
import com.stripe.android.core.model.StripeFile
import com.solveren.tise.R
import com.solveren.tise.payment.data.ResponseMessage
import com.solveren.tise.utils.IconMessage

class UploadFileToStripeCallback(
    private val uploadSuccess: (String) -> Unit,
    private val viewModel: UploadDocumentViewModel
) : ApiResultCallback<StripeFile> {

    override fun onSuccess(result: StripeFile) {
        result.id?.let { uploadSuccess(it) }
    }

    override fun onError(e: Exception) {
        viewModel.hideUploadProgress.call()
        // Uses the app's generic error string when the exception carries no message of its own.
        viewModel.responseMessage.value = ResponseMessage(
            e.message ?: viewModel.app.getString(R.string.something_went_wrong),
            IconMessage.Type.ERROR
        )
    }
}
