/*
 * Backs a saved-searches screen. It loads the user's saved searches, deletes one, fetches preview
 * adverts for a single saved search, and builds the section layout and title for opening a search.
 * Each repository Flow is collected in viewModelScope, and each emitted CallState is switched to
 * mainDispatcher before it is written to LiveData. Only Success and Error states are acted on;
 * other states are ignored. Preview results change the given SavedSearch in place and are
 * published with its list position, and both the feed and preview URIs come from getSearchUri.
 */
package com.solveren.tise.savedsearches.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.ad.toMixpanelJson
import com.solveren.tise.domain.model.cards.Content
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.error.ApiError
import com.solveren.tise.domain.model.search.SavedSearch
import com.solveren.tise.domain.model.search.Search
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.SavedSearchRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.utils.SingleLiveEvent
import com.solveren.tise.utils.UrlUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class SavedSearchesViewModel @Inject constructor(
    private val mainDispatcher: CoroutineDispatcher,
    private val savedSearchesRepository: SavedSearchRepository,
    private val advertRepository: AdvertRepository,
    private val categoriesDataManager: CategoriesDataManager,
    private val userPrefHelper: UserPrefHelper,
    private val mixpanelTracker: MixpanelTracker
) : ViewModel() {

    /**
     * The title is null when the search URI has no category query parameter.
     */
    data class SearchData(val sections: ArrayList<Section>, val title: String?)

    private val _savedSearches: MutableLiveData<Resource<List<SavedSearch>>> by lazy {
        MutableLiveData<Resource<List<SavedSearch>>>()
    }

    private val _updateSavedSearch: MutableLiveData<Pair<Int, SavedSearch>> by lazy {
        MutableLiveData<Pair<Int, SavedSearch>> ()
    }

    private val _deleteSavedSearch: SingleLiveEvent<Resource<SavedSearch>> by lazy {
        SingleLiveEvent<Resource<SavedSearch>>()
    }

    val savedSearches: LiveData<Resource<List<SavedSearch>>>
        get() = _savedSearches

    val updateSavedSearch: LiveData<Pair<Int, SavedSearch>>
        get() = _updateSavedSearch

    val deleteSavedSearch: LiveData<Resource<SavedSearch>>
        get() = _deleteSavedSearch

    /**
     * The loading value is set synchronously through the LiveData value setter, so this must be
     * called on the main thread, before the coroutine starts collecting.
     */
    fun getSavedSearches() {
        _savedSearches.value = Resource.loading()
        viewModelScope.launch {
            savedSearchesRepository.getSavedSearches().collect { state ->
                withContext(mainDispatcher) {
                    when(state) {
                        is CallState.Success -> {
                            // A null data or results value becomes an empty list through
                            // convertToSavedSearches, not an error.
                            _savedSearches.value = Resource.success(convertToSavedSearches(state.data?.results))
                        }

                        is CallState.Error -> {
                            _savedSearches.value = Resource.error(state.error?.errorMessage)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun getAd(adId: String): Flow<CallState<Advert, ApiError>> {
        return advertRepository.getAdById(adId)
    }

    /**
     * The advert from the first finished call of getAd, or null when that call fails.
     */
    suspend fun getAdvert(adId: String): Advert? =
        (getAd(adId).firstOrNull { it !is CallState.LoadingFromNetwork } as? CallState.Success)?.data

    /**
     * For example, a query containing category=42 looks up category 42 and uses the title of the
     * first entry of its ancestry. If the category is unknown, the ancestry is empty or that title
     * is null, the elvis fallback makes the title the raw string "42".
     */
    fun getSearchData(search: Search): SearchData {
        val searchUri = getSearchUri(search)
        // The content points at the plain search URI, without preview context or location, with an
        // empty initial item list.
        val list = Content(searchUri, arrayListOf(), source = "advert_search")
        val sections = arrayListOf<Section>()
        sections.add(Section("", "adverts", Style(preferred = "grid-2", fallback = "feed"), list))

        var title: String? = searchUri.getQueryParameter("category")?.let { categoryId ->
            var category = categoriesDataManager.getCategoryById(categoryId)
            category?.let { searchedCategory ->
                val ancestry = categoriesDataManager.buildAncestryFor(searchedCategory)
                (ancestry.getOrNull(0))?.title
            } ?: categoryId
        }

        return SearchData(sections, title)
    }

    /**
     * The delete call is keyed by the wrapped search's id. On success the same SavedSearch
     * instance is emitted, so the observer can find and remove it.
     */
    fun deleteSavedSearch(savedSearch: SavedSearch) {
        viewModelScope.launch {
            savedSearchesRepository.deleteSavedSearch(savedSearch.search.id).collect { state ->
                withContext(mainDispatcher) {
                    when(state) {
                        is CallState.Success -> {
                            _deleteSavedSearch.value = Resource.success(savedSearch)
                        }

                        is CallState.Error -> {
                            _deleteSavedSearch.value = Resource.error(state.error?.errorMessage)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The position is not used for the request; it is only echoed back in updateSavedSearch so the
     * observer can refresh that row.
     */
    fun getAdsForSavedSearch(position: Int, savedSearch: SavedSearch) {
        viewModelScope.launch {
            val searchUri = getSearchUri(savedSearch.search,true)
            advertRepository.getAdResults(searchUri.toString(), HashMap()).collect { state ->
                withContext(mainDispatcher) {
                    when(state) {
                        is CallState.Success -> {
                            // The passed SavedSearch object itself is mutated, and a null result
                            // leaves ads null.
                            savedSearch.ads = state.data?.results?.toMutableList()
                            savedSearch.adFetched = true
                            _updateSavedSearch.value = Pair(position, savedSearch)
                        }

                        is CallState.Error -> {
                            // adFetched is set even on failure, so the row is marked as done and
                            // its ads stay as they were.
                            savedSearch.adFetched = true
                            _updateSavedSearch.value = Pair(position, savedSearch)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun onAdClicked(ad: Advert) {
        mixpanelTracker.trackEvent("Clicked Advert", ad.toMixpanelJson("saved_search"))
    }

    /**
     * For example, a stored query q=red+chair becomes q=red%20chair&saved_search_id=<id>. With
     * contextPreview set, the builder also appends context=preview and then lat and long from user
     * preferences, each passed through notNullOrEmpty separately. The encoded query goes in first,
     * and the other parameters are appended after it.
     */
    private fun getSearchUri(search: Search, contextPreview: Boolean = false): Uri {
        // The stored query string encodes spaces as '+', which is rewritten to %20
        val builder = Uri.parse(UrlUtils.hostOrigin("https://marketplace.example") + "/api/adverts").buildUpon()
                .encodedQuery(search.getQueryString().replace("+", "%20"))
                .appendQueryParameter("saved_search_id", search.id)
        if (contextPreview) {
            builder.appendQueryParameter("context", "preview")
            userPrefHelper.latitude.notNullOrEmpty {
                builder.appendQueryParameter("lat", it)
            }
            userPrefHelper.longitude.notNullOrEmpty {
                builder.appendQueryParameter("long", it)
            }
        }
        return builder.build()
    }

    /**
     * Each Search is wrapped in a new SavedSearch in input order, and null input yields an empty
     * list.
     */
    private fun convertToSavedSearches(searches: List<Search>?): List<SavedSearch> {
        var convertedSearches = arrayListOf<SavedSearch>()
        searches?.forEach {
            convertedSearches.add(SavedSearch(it))
        }
        return convertedSearches
    }

}
