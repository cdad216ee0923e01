/*
 * Supplies an empty MutableLiveData for an UploadDocumentViewModel.UploadData, whose value stays
 * null until set.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData

private object UploadDataInitializer : Function0<MutableLiveData<UploadDocumentViewModel.UploadData>> {
    override fun invoke(): MutableLiveData<UploadDocumentViewModel.UploadData> = MutableLiveData()
}
