/*
 * Each invoke returns a new OverlaySet MutableLiveData, which stays empty until a value is set.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.solveren.tise.domain.model.ad.overalys.OverlaySet

private object CurrentOverlaySetLiveDataFactory : () -> MutableLiveData<OverlaySet> {
    override fun invoke() = MutableLiveData<OverlaySet>()
}
