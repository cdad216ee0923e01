/*
 * Supplies an empty MutableLiveData for a list of VerificationDocument, so observers receive
 * nothing until a list is set.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.solveren.tise.domain.model.payment.stripe.VerificationDocument

private object DocumentListInitializer : Function0<MutableLiveData<List<VerificationDocument>>> {
    override fun invoke(): MutableLiveData<List<VerificationDocument>> = MutableLiveData()
}
