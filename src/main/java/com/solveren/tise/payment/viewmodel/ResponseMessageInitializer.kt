/*
 * Supplies an empty MutableLiveData for a ResponseMessage, whose value stays null until one is
 * set.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.solveren.tise.payment.data.ResponseMessage

private object ResponseMessageInitializer : Function0<MutableLiveData<ResponseMessage>> {
    override fun invoke(): MutableLiveData<ResponseMessage> = MutableLiveData()
}
