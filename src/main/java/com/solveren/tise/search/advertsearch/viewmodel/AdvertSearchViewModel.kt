/*
 * Drives an advert search screen through a filters manager that the provider creates under a
 * per-instance id. syncArguments seeds the manager from the first "adverts" section, and typed
 * text goes through debounceSearch to search. The manager reports back through onFiltersUpdated,
 * which turns each report into a loading or result event and updates the can-save state. The
 * save-search tip disappears once the user types or returns from filters, and onCleared
 * unregisters from the manager and destroys it.
 */
package com.solveren.tise.search.advertsearch.viewmodel

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManager
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider
import com.solveren.tise.domain.managers.filters.SearchFiltersObserver
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.search.filters.SearchFiltersData
import com.solveren.tise.domain.model.search.filters.SearchFiltersSet
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.kotlinext.appendUniqueQueryParameter
import com.solveren.tise.kotlinext.delayOnBackground
import com.solveren.tise.search.filters.data.FilterState
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job

class AdvertSearchViewModel @Inject constructor(
    private val searchFiltersApiManagerProvider: SearchFiltersApiManagerProvider
) : ViewModel(), SearchFiltersObserver {

    sealed class Event {
        object ShowLoading: Event()

        data class OnFiltersUpdated(
            val filtersSet: Resource<SearchFiltersSet?>,
        ): Event()
    }

    var suggestedNameForSavingSearch: String? = null
        private set

    /**
     * Stays null until the first result with data arrives, then keeps that decision for the rest
     * of the ViewModel's life.
     */
    private var _showSaveSearchTip: Boolean? = null
    var saveSearchTip: String? = null
        private set
    private var searchJob: Job? = null
    private val _event by lazy { SingleLiveEvent<Event>() }
    val event: LiveData<Event> get() = _event
    private val _canSaveSearch by lazy { MutableLiveData<Boolean>() }
    val canSaveSearch: LiveData<Boolean> get() = _canSaveSearch
    private val _hideSaveSearchTip by lazy { MutableLiveData<Boolean?>() }
    val hideSaveSearchTip: LiveData<Boolean?> get() = _hideSaveSearchTip
    /**
     * This is true only when the first result allowed the tip and nothing has hidden it since.
     */
    val showSaveSearchTip: Boolean get() = _showSaveSearchTip == true && _hideSaveSearchTip.value != true
    private var curSectionPosition = -1

    /**
     * The id is generated once, and the same id is used to look up the manager and later to
     * destroy it in onCleared.
     */
    val searchFiltersUniqueId: String by lazy { searchFiltersApiManagerProvider.generateUniqueId() }
    val searchFiltersApiManager: SearchFiltersApiManager by lazy { searchFiltersApiManagerProvider.provideManager(searchFiltersUniqueId) }

    var filterState = FilterState()
        private set

    /**
     * Registering here means reports from fetches started by syncArguments or search reach
     * onFiltersUpdated.
     */
    init {
        searchFiltersApiManager.registerObserver(this)
    }

    /**
     * The tip is hidden even when filterState is null and nothing else changes.
     */
    fun onResultFilters(filterState: FilterState?) {
        hideSaveSearchTip()
        if (filterState == null) return
        this.filterState = filterState
    }

    fun debounceSearch(key: CharSequence) {
        hideSaveSearchTip()
        searchJob?.cancel()
        // Typing "a" and then "ab" within 1000 ms cancels the first job, so only search("ab")
        // runs.
        searchJob = viewModelScope.delayOnBackground(DEBOUNCE_SEARCH_MS) { search(key) }
    }

    private fun hideSaveSearchTip() {
        // Comparing first means observers get only one change, from unset or false to true.
        if (_hideSaveSearchTip.value != true) _hideSaveSearchTip.value = true
    }

    fun getSavedSearchQuery(searchText: CharSequence?): String? {
        val queryParams = searchFiltersApiManager.queryParams
        // Only the encoded query is returned, the base address is a placeholder
        val uriBuilder = Uri.parse("https://shop.example").buildUpon()

        queryParams.forEach { param ->
            val paramValues = param.value.split(",")
            paramValues.forEach { value ->
                uriBuilder.appendQueryParameter(param.key, value)
            }
        }

        if (!searchText.isNullOrEmpty()) {
            uriBuilder.appendUniqueQueryParameter("search", searchText.toString())
        }

        return uriBuilder.build().encodedQuery
    }

    fun search(key: CharSequence?) {
        // This copy is what both fetchFilters and syncQueryParams receive, and it is taken before
        // the query text is set.
        val queryParams = HashMap(searchFiltersApiManager.queryParams)

        searchFiltersApiManager.setQueryText(key?.toString())
        searchFiltersApiManager.fetchFilters(queryParams, true)
        searchFiltersApiManager.syncQueryParams(queryParams)
    }

    fun syncArguments(args: Bundle?) {
        if (args != null) {
            val allSections = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                args.getParcelableArrayList("_sections", Section::class.java)
            else
                args.getParcelableArrayList<Section>("_sections")
            allSections?.let { sections ->
                for (i in sections.indices) {
                    val section = sections[i]
                    // Only the first "adverts" section is used, and the break skips any later
                    // ones.
                    if (section.type == "adverts") {
                        val queryParams = HashMap<String, String>()
                        val encodedQuery = section.content.url.encodedQuery
                        if (encodedQuery != null) {
                            // Plus signs are rewritten as %20 so that they decode to spaces when
                            // the parameters are read back.
                            val uri = section.content.url.buildUpon()
                                .encodedQuery(encodedQuery.replace("+", "%20"))
                                .build()
                            uri.queryParameterNames.forEach {
                                queryParams[it] = Commons.getCsvStringFromList(uri.getQueryParameters(it))
                            }
                            queryParams["search"].notNullOrEmpty {
                                searchFiltersApiManager.setQueryText(it)
                            }
                        }
                        // This still runs with an empty map when the section URL has no query.
                        searchFiltersApiManager.fetchFilters(queryParams, true)
                        searchFiltersApiManager.syncQueryParams(queryParams)

                        break
                    }
                }
            }
        }
        // When args is null, the tip text becomes null, so the tip can never be shown.
        saveSearchTip = args?.getString("_extra_save_search_tip")
    }

    override fun onCleared() {
        // The observer is removed before the manager is destroyed, so no report reaches a cleared
        // ViewModel.
        searchFiltersApiManager.unregisterObserver(this)
        searchFiltersApiManagerProvider.destroyManager(searchFiltersUniqueId)
        super.onCleared()
    }

    companion object {
        private const val DEBOUNCE_SEARCH_MS =  1000L
    }

    override fun onFiltersUpdated(data: SearchFiltersData) {
        // Reports not meant for advert search are ignored completely, with no event and no state
        // change.
        if (!data.shouldSearchAdverts) {
            return
        }

        if (data.resource.loading) {
            _event.value = AdvertSearchViewModel.Event.ShowLoading
        } else {
            if (data.resource.data != null) {
                val canSave = data.resource.data!!.canSave
                _canSaveSearch.value = canSave
                // With tip text "x" and canSave false, the tip is settled as hidden for good, even
                // if later results allow saving.
                if (_showSaveSearchTip == null) {
                    _showSaveSearchTip = !saveSearchTip.isNullOrEmpty() && canSave
                }
                suggestedNameForSavingSearch = data.resource.data!!.searchProperties?.savedSearchDefault
            } else {
                // A finished report without data resets the can-save flag and the suggested name,
                // but it still emits OnFiltersUpdated.
                _canSaveSearch.value = false
                suggestedNameForSavingSearch = null
            }

            _event.value = AdvertSearchViewModel.Event.OnFiltersUpdated(data.resource)
        }
    }
}
