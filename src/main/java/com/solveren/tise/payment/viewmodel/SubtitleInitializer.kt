/*
 * Supplies an empty MutableLiveData of String that holds no value until one is set.
 */
package com.solveren.tise.payment.viewmodel

import androidx.lifecycle.MutableLiveData

private object SubtitleInitializer : Function0<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
