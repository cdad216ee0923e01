/*
 * Stores the received back-side string in the view model's documentInfo, then calls
 * updateStripeAccount, so the back value is in place before the update runs.
 */
package com.solveren.tise.payment.viewmodel

private class UploadDocumentBackCallback(private val viewModel: UploadDocumentViewModel) :
    Function1<@ParameterName(name = "back") String, Unit> {
    override fun invoke(back: String) {
        viewModel.documentInfo.back = back
        viewModel.updateStripeAccount()
    }
}
