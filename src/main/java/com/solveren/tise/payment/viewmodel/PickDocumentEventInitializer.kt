/*
 * Supplies an empty MutableLiveData for an UploadDocumentViewModel.PickDocument, whose value stays
 * null until one is set.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData

private object PickDocumentEventInitializer : Function0<MutableLiveData<UploadDocumentViewModel.PickDocument>> {
    override fun invoke(): MutableLiveData<UploadDocumentViewModel.PickDocument> = MutableLiveData()
}
