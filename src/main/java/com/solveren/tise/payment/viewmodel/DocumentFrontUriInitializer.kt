/*
 * Supplies an empty MutableLiveData for an UploadDocumentViewModel.DocumentSpec, whose value stays
 * null until one is set.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData

private object DocumentFrontUriInitializer : Function0<MutableLiveData<UploadDocumentViewModel.DocumentSpec>> {
    override fun invoke(): MutableLiveData<UploadDocumentViewModel.DocumentSpec> = MutableLiveData()
}
