/*
 * Combines three LiveData sources into one Triple that is re-emitted when any source changes. Each
 * slot holds that source's latest value, or null if it has not emitted yet.
 */
package com.solveren.tise.domain.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class TripleMediatorLiveData<F, S, T>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>,
) : MediatorLiveData<Triple<F?, S?, T?>>() {

    init {
        // The changed source supplies its new value, and the other two are read as they stand, so
        // one update gives exactly one emission.
        addSource(firstLiveData) { value = Triple(it, secondLiveData.value, thirdLiveData.value) }
        addSource(secondLiveData) { value = Triple(firstLiveData.value, it, thirdLiveData.value) }
        addSource(thirdLiveData) { value = Triple(firstLiveData.value, secondLiveData.value, it) }
    }
}
