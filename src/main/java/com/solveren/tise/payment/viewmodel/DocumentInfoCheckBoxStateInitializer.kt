/*
 * Supplies an empty MutableLiveData for an UploadDocumentViewModel.DocumentInfoCheckBox, so
 * observers receive nothing until a value is set.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData

private object DocumentInfoCheckBoxStateInitializer :
    Function0<MutableLiveData<UploadDocumentViewModel.DocumentInfoCheckBox>> {
    override fun invoke(): MutableLiveData<UploadDocumentViewModel.DocumentInfoCheckBox> = MutableLiveData()
}
