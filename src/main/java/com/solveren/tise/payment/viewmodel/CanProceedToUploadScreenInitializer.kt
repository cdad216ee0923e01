/*
 * Supplies a fresh MutableLiveData of Boolean that holds no value until one is set.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData

private object CanProceedToUploadScreenInitializer : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
