/*
 * Makes a separate, initially empty MutableLiveData<Uri> each time it is invoked.
 */
package com.solveren.tise.onboard.viewmodel

import android.net.Uri

import androidx.lifecycle.MutableLiveData

internal object OnboardViewModelDeleteImageLiveData : () -> MutableLiveData<Uri> {
    override fun invoke(): MutableLiveData<Uri> = MutableLiveData()
}
