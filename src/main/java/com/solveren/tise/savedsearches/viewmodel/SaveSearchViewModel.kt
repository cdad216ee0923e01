/*
 * Holds the editing state of a save-search screen in one lazily created SaveSearchRequest that the
 * setters and change handlers write into. setSavedSearch seeds that request from an existing
 * search, so it must run before edits for the comparison in checkIfUpdateNeeded to have a
 * baseline. Each name or push-notification change republishes shouldUpdate. onSave sends the
 * request to the repository and turns its CallState stream into Resource values on
 * saveSearchEvent.
 */
package com.solveren.tise.savedsearches.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.search.SaveSearchRequest
import com.solveren.tise.domain.model.search.SavedSearch
import com.solveren.tise.domain.model.search.Search
import com.solveren.tise.domain.repo.SavedSearchRepository
import com.solveren.tise.domain.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveSearchViewModel @Inject constructor(
    private val mainDispatcher: @JvmSuppressWildcards CoroutineDispatcher,
    private val savedSearchesRepository: SavedSearchRepository,
    private val stringResourceProvider: StringResourceProvider
) : ViewModel() {

    private var _prefilledSavedSearchName: CharSequence? = null
    val prefilledSavedSearchName
        get() = _prefilledSavedSearchName

    private val saveSearchRequest by lazy { SaveSearchRequest() }

    private val _shouldUpdate by lazy { MutableLiveData<Boolean>() }
    val shouldUpdate: LiveData<Boolean>
        get() = _shouldUpdate

    private var _savedSearch: SavedSearch? = null
    val savedSearch
        get() = _savedSearch

    private val _saveSearchEvent by lazy { MutableLiveData<Resource<SavedSearch>>() }
    val saveSearchEvent: LiveData<Resource<SavedSearch>>
        get() = _saveSearchEvent

    fun setQueryString(queryString: String) {
        saveSearchRequest.queryString = queryString
    }

    fun setSuggestedSavedSearchName(name: CharSequence?) {
        _prefilledSavedSearchName = name
    }

    fun isSavedSearchNotificationsEnabled() = saveSearchRequest.pushNotificationEnabled

    /**
     * True only when the seeded search carries an id; onSave uses the same test to choose between
     * update and create.
     */
    fun isSavedSearchUpdated() = _savedSearch?.search?.id != null

    /**
     * Copies the stored search's fields into the request so they start out equal to the baseline;
     * shouldUpdate is not recomputed here.
     */
    fun setSavedSearch(savedSearch: SavedSearch) {
        _savedSearch = savedSearch
        with(savedSearch.search) search@{
            with(saveSearchRequest) {
                name = this@search.name
                queryString = this@search.getQueryString()
                emailNotificationEnabled = this@search.emailNotificationEnabled
                pushNotificationEnabled = this@search.pushNotificationEnabled
            }
        }
        setSuggestedSavedSearchName(name = savedSearch.search.name)
    }

    fun onPushNotificationCheckedChange(checked: Boolean) {
        saveSearchRequest.pushNotificationEnabled = checked
        checkIfUpdateNeeded()
    }

    fun onNameChanged(name: CharSequence) {
        saveSearchRequest.name = name
        checkIfUpdateNeeded()
    }

    private fun checkIfUpdateNeeded() {
        // Starts true, so a screen with no seeded search can always save once it has a name.
        var shouldUpdate = true
        with(savedSearch?.search) {
            // Only the name and push flag are compared, so a change to the email flag or query
            // string alone never enables an update. Example: seeded name "Bikes" with push on, and
            // the user retypes "Bikes" gives false.
            if (this != null &&
                this.name == saveSearchRequest.name &&
                this.pushNotificationEnabled == saveSearchRequest.pushNotificationEnabled
            ) {
                shouldUpdate = false
            }
        }
        // An empty name blocks saving even when the values differ, for example a new search whose
        // name field was cleared.
        _shouldUpdate.value = shouldUpdate && saveSearchRequest.name.isNotEmpty()
    }

    fun onSave() {
        // Loading is published at once, before the coroutine starts, so the UI reacts without
        // waiting for the repository.
        _saveSearchEvent.value = Resource.loading()
        viewModelScope.launch {
            // Update an existing saved search when it has an id, otherwise create a new one
            ifNullThen(
                savedSearch?.search?.id?.let { id ->
                    savedSearchesRepository.updateSavedSearch(id, saveSearchRequest)
                },
                savedSearchesRepository.postSaveSearch(saveSearchRequest)
            ).collect {
                // LiveData.value may only be set on the main thread, so each emission is handled
                // on mainDispatcher.
                withContext(mainDispatcher) {
                    when (it) {
                        is CallState.Success -> {
                            // The result is built from the request's values, not from the
                            // response. A new search therefore gets an empty id, and its query is
                            // null because no search was seeded.
                            _saveSearchEvent.value = Resource.success(
                                SavedSearch(
                                    Search(
                                        saveSearchRequest.pushNotificationEnabled,
                                        saveSearchRequest.emailNotificationEnabled,
                                        saveSearchRequest.name,
                                        _savedSearch?.search?.id ?: "",
                                        _savedSearch?.search?.query
                                    )
                                )
                            )
                        }
                        is CallState.Error -> {
                            // Uses the server's error message when present, otherwise the generic
                            // "something went wrong" string.
                            _saveSearchEvent.value =
                                Resource.error(
                                    ifNullThen(
                                        it.error?.errorMessage,
                                        stringResourceProvider.getString(R.string.something_went_wrong)
                                    )
                                )
                        }
                        else -> {
                            // Other states are ignored
                        }
                    }
                }
            }
        }
    }
}
