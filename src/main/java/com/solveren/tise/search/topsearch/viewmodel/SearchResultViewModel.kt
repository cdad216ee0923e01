/*
 * Runs searches through the repository and turns the returned sections into one flat list of
 * section headers and items, published as a Resource through LiveData. getResults cancels any
 * earlier search job, can wait out a debounce period, then collects repository states; only
 * Success and Error states replace the loading value. searchType and context are read when the
 * repository call is made, so set them before calling getResults. Both delete paths post a
 * one-shot OnSearchDeleted event, and recent-search clicks are tracked only while searchType is
 * RECENT_SEARCHES.
 */
package com.solveren.tise.search.topsearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.LocationManager
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.domain.model.search.SearchResultSectionHeader
import com.solveren.tise.domain.model.search.SearchType
import com.solveren.tise.domain.repo.SearchRepository
import com.solveren.tise.domain.use_case.DeleteRecentSearchUseCase
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class SearchResultViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val locationManager: LocationManager,
    private val stringResourceProvider: StringResourceProvider,
    private val mixpanelTracker: MixpanelTracker,
    private val deleteRecentSearchUseCase: DeleteRecentSearchUseCase
): ViewModel() {
    var searchType = SearchType.TOP

    var context: String? = null

    private var searchJob: Job? = null
    private val _searchResultsResource: MutableLiveData<Resource<List<Any>>> by lazy {
        MutableLiveData()
    }
    val searchResultsResource: LiveData<Resource<List<Any>>> get() = _searchResultsResource

    /**
     * Loading is posted at once, before any debounce. The earlier job is cancelled so only the
     * latest query can publish a result: two debounced calls 400 ms apart cancel the first one
     * while it is still waiting.
     */
    fun getResults(query: String = "", debounce: Boolean) {
        _searchResultsResource.value = Resource.loading()
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (debounce)
                delay(DEBOUNCE_PERIOD)

            // Skips the repository call when a newer search has already cancelled this job.
            if (!isActive) return@launch

            searchRepository
                .getSearchResults(searchType, query, locationManager.getCountryCode(), context)
                .collect {
                    // Drops states that arrive after a newer search has cancelled this job, so
                    // stale results never overwrite newer ones.
                    if (isActive) {
                        if (it is CallState.Success) {
                            _searchResultsResource.value = Resource.success(buildAdapterData(it.data))
                        }
                        else if (it is CallState.Error) {
                            _searchResultsResource.value = Resource.error(it.errorMessage)
                        }
                    }
                }
        }
    }

    private val _event: SingleLiveEvent<Event> by lazy {
        SingleLiveEvent()
    }
    val event: LiveData<Event> get() = _event

    fun deleteAllRecentSearches() {
        viewModelScope.launch {
            searchRepository.deleteAllSearches().collect {
                if (it is CallState.Success) {
                    Timber.d("All recent searches deleted successfully")
                } else if (it is CallState.Error) {
                    Timber.d("Error deleting all recent searches: ${it.errorMessage}")
                }
            }
        }
        // Posted right after the delete is launched, without waiting for it to finish, so
        // observers receive the event whatever the repository reports.
        _event.value = Event.OnSearchDeleted
    }

    fun deleteSearches(searches: List<Any>?) {
        // A null or empty list returns early: no delete call is made and no event is posted.
        if (searches.isNullOrEmpty()) return
        val ids = arrayListOf<String>()
        // Entries that are not ResultSection.Item, and items with no id, add no id. If no entry
        // yields an id, the use case still receives an empty list.
        searches.forEach {
            (it as? ResultSection.Item)?._data?.id?.let { id ->
                ids.add(id)
            }
        }
        deleteRecentSearchUseCase(ids)
        _event.value = Event.OnSearchDeleted
    }

    /**
     * Each section with a non-blank title adds a header followed by its items. A section with a
     * blank title adds only its items, so they join the previous section visually.
     */
    private fun buildAdapterData(results: List<ResultSection>?): List<Any> {
        val list = arrayListOf<Any>()
        if (results.isNullOrEmpty()) {
            return list
        }

        results.forEach {
            val title = it.title
            if (title.isNotBlank()) {
                // True for any non-blank type, including "brands".
                val showSeeAll = !it.type.isNullOrBlank() || it.type == "brands"
                val isClearAll = it.deletable == true
                list.add(SearchResultSectionHeader(title, it.type,
                    if (isClearAll) {
                        if (it.items.isNotEmpty()) {
                            stringResourceProvider.getString(R.string.search__recent_search__clear_all)
                        } else null
                    }
                    else if (showSeeAll) stringResourceProvider.getString(R.string.see_all) else null))
            }
            list.addAll(it.items)
        }

        return list
    }

    fun trackClickedRecentSearch(result: ResultSection.Item) {
        // Clicks are ignored in every other search type, so the screen can call this
        // unconditionally.
        if (searchType == SearchType.RECENT_SEARCHES) {
            mixpanelTracker.trackEvent(
                "Clicked On Recent Search",
                JSONObject()
                    .put("Search Type", result.type)
                    .put("Recent Search ID", result.data.id)
                    .put("Universal Link", result.universalLink?.toString())
                    .put("Title", result.title)
                    .put("Subtitle", result.subtitle)
            )
        }
    }

    sealed class Event {
        object OnSearchDeleted : Event()
    }

    companion object {
        /**
         * Debounce delay in milliseconds.
         */
        private const val DEBOUNCE_PERIOD = 1000L
    }
}
