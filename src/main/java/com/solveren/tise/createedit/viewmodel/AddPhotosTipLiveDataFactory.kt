/*
 * Each invoke returns a new string MutableLiveData with no initial value.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData

private object AddPhotosTipLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
