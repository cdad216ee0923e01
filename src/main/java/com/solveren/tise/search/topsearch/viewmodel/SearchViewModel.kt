/*
 * Supports the top search screen in three ways: it builds the adverts feed section for a search
 * key, lists the search pages, and records recent searches. Both public saveAsRecentSearch
 * overloads build a SaveSearchResultRequest and pass it to the private overload. That overload
 * collects the repository flow in the injected scope and posts each success or error to
 * isSearchSaved on the main dispatcher.
 */
package com.solveren.tise.search.topsearch.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.domain.model.cards.Content
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.cards.Style
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.search.ResultSection
import com.solveren.tise.domain.model.search.SaveSearchResultRequest
import com.solveren.tise.domain.model.search.SearchType
import com.solveren.tise.domain.repo.SearchRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.search.topsearch.data.SearchPageData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.solveren.tise.utils.UrlUtils

class SearchViewModel @Inject constructor(
	private val mainDispatcher: CoroutineDispatcher,
	@AppCoroutineScope
	private val coroutineScope: CoroutineScope,
	private val searchRepository: SearchRepository
) : ViewModel() {

    /**
     * Created lazily on first read through isSearchSaved or on the first save result.
     */
    private val _isSearchSaved: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val isSearchSaved: LiveData<Boolean>
        get() = _isSearchSaved

    fun getSections(searchKey: CharSequence?): ArrayList<Section> {

		// The URL is the host origin plus /api/adverts; a null or empty key adds no search
		// parameter, so the URL ends at /api/adverts.
		val contentBuilder = Uri.parse(UrlUtils.hostOrigin("https://marketplace.example") + "/api/adverts")
			.buildUpon()
        if (!searchKey.isNullOrEmpty()) {
			contentBuilder.appendQueryParameter("search", searchKey.toString())
        }

		val advertsSection = Section(
			title = "",
			type = "adverts",
			style = Style(preferred = "grid-2", fallback = "feed"),
			content = Content(
				contentBuilder.build(),
				ArrayList(),
				ArrayList(),
				HashMap(),
				source = "advert_search",
			)
		)

		// A new one-element list is built on every call, so callers may change it freely.
		return arrayListOf(advertsSection)
	}

    fun getTopSearchPageList(): List<SearchPageData> {
        // Four entries in fixed order, each pairing a title string resource with a SearchType.
        return listOf(
            SearchPageData(R.string.top, SearchType.TOP),
            SearchPageData(R.string.settings_preferences__brands__title, SearchType.BRAND),
            SearchPageData(R.string.people, SearchType.USER),
            SearchPageData(R.string.lists, SearchType.LIST),
        )
    }

    /**
     * The request takes the item's type and its universal link as a string; a null link is passed
     * on as null.
     */
    fun saveAsRecentSearch(item: ResultSection.Item) {
        saveAsRecentSearch(
            SaveSearchResultRequest(
                item.type,
                item.universalLink?.toString()
            )
        )
    }

    fun saveAsRecentSearch(query: String?) {
        // A null or empty query sends nothing and leaves isSearchSaved unchanged.
        if (query.isNullOrEmpty())
            return

        saveAsRecentSearch(
            SaveSearchResultRequest(
                "adverts",
                Uri.parse("https://marketplace.example").buildUpon()
                    .appendPath("search")
                    .appendQueryParameter("search", query)
                    .build()
                    .toString()
            )
        )
    }

    private fun saveAsRecentSearch(saveSearchResultRequest: SaveSearchResultRequest) {
        // Runs in the application scope, so a save still in progress completes even after this
        // ViewModel is cleared.
        coroutineScope.launch {
            searchRepository.postSearchResult(saveSearchResultRequest)
                .collect {
                    // LiveData.value must be set on the main thread, but collection runs on the
                    // injected scope, so each emission switches context first.
                    withContext(mainDispatcher) {
                        // Any CallState other than Error or Success leaves the value as it was.
                        when (it) {
                            is CallState.Error -> {
                                _isSearchSaved.value = false
                                Timber.d("Error saving search result: ${it.errorMessage}")
                            }

                            is CallState.Success -> {
                                _isSearchSaved.value = true
                                Timber.d("Search result saved successfully")
                            }
                            else -> {}
                        }
                    }
                }
        }
    }
}
