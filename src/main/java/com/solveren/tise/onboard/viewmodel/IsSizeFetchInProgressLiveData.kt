package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

// Simple lazy initializers for simple types
internal object IsSizeFetchInProgressLiveData : () -> MutableLiveData<Boolean> {
    /**
     * Every invoke creates a new instance whose value stays null until assigned.
     */
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
