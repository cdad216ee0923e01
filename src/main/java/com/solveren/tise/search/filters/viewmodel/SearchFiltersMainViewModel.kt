/*
 * Connects a filters manager to the UI. init gets the manager for an id from the provider and
 * registers this ViewModel as its observer. Each update is then republished through LiveData, and
 * onCleared unregisters.
 */
package com.solveren.tise.search.filters.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManager
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider
import com.solveren.tise.domain.managers.filters.SearchFiltersObserver
import com.solveren.tise.domain.model.search.filters.SearchFiltersData
import com.solveren.tise.domain.model.search.filters.SearchFiltersSet
import com.solveren.tise.domain.utils.Resource
import javax.inject.Inject

class SearchFiltersMainViewModel @Inject constructor(
    private val searchFiltersApiManagerProvider: SearchFiltersApiManagerProvider
) : ViewModel(), SearchFiltersObserver {

    /**
     * lateinit, so onCleared throws UninitializedPropertyAccessException if init was never called.
     */
    private lateinit var searchFiltersApiManager: SearchFiltersApiManager

    private val _searchFiltersSource: MutableLiveData<Resource<SearchFiltersSet>> by lazy {
        MutableLiveData()
    }
    val searchFiltersSource: LiveData<Resource<SearchFiltersSet>>
        get() = _searchFiltersSource

    fun init(uniqueId: String) {
        searchFiltersApiManager = searchFiltersApiManagerProvider.provideManager(uniqueId)
        searchFiltersApiManager.registerObserver(this)
    }

    override fun onCleared() {
        searchFiltersApiManager.unregisterObserver(this)
        super.onCleared()
    }

    /**
     * Builds a new Resource from the data, message and loading fields rather than reusing
     * data.resource. Assigning value must happen on the main thread.
     */
    override fun onFiltersUpdated(data: SearchFiltersData) {
        _searchFiltersSource.value = Resource(
            data = data.resource.data,
            message = data.resource.message,
            loading = data.resource.loading
        )
    }
}
