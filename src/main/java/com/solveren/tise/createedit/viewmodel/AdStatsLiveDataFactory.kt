/*
 * Each invoke returns a new AdStats MutableLiveData, which stays empty until a value is set.
 */
package com.solveren.tise.createedit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.solveren.tise.createedit.model.AdStats

private object AdStatsLiveDataFactory : () -> MutableLiveData<AdStats> {
    override fun invoke() = MutableLiveData<AdStats>()
}
