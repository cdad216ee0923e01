/*
 * Each invoke returns a new EditingUiConstants MutableLiveData, which stays empty until the
 * constants are set.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.solveren.tise.domain.model.ad.EditingUiConstants

private object EditingUiConstantsLiveDataFactory : () -> MutableLiveData<EditingUiConstants> {
    override fun invoke() = MutableLiveData<EditingUiConstants>()
}
