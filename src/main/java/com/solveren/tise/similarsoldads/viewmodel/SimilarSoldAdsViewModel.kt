/*
 * Loads adverts page by page from AdvertRepository and publishes each outcome as a Resource in the
 * ads LiveData. init must run first: it copies the search filters into queryParams. Each loadAds
 * call turns queryParams into string request parameters and fetches from url. updateResults then
 * points url and queryParams at the next-page link the response returns, so the next loadAds call
 * fetches the following page. onListScrolled starts that call when the user scrolls to the end, no
 * load is running and a next page exists.
 */
package com.solveren.tise.similarsoldads.viewmodel

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.ad.AdvertResults
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.similarsoldads.model.SimilarSoldAdsSearchParams
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.UrlUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class SimilarSoldAdsViewModel @Inject constructor(
    private val advertRepository: AdvertRepository
) : ViewModel() {

    /**
     * Emits loading while a request runs, then success with the page's adverts or error with the
     * repository's message.
     */
    private val _ads by lazy { MutableLiveData<Resource<List<Advert>>>() }
    val ads: LiveData<Resource<List<Advert>>> get() = _ads

    /**
     * Starts at the first page and is replaced by the base of each next-page link, without its
     * query.
     */
    private var url = Uri.parse(UrlUtils.hostOrigin("https://shop.example") + "/api/adverts")
    private var hasNextPage = false
    /**
     * Holds the filters for the next request; updateResults replaces them with the next link's own
     * query parameters.
     */
    private val queryParams = HashMap<String, Any>()
    /**
     * Set while a request is in flight, so scrolling cannot start a second load for the same page.
     */
    internal var isLoadingList = false

    fun init(searchParams : SimilarSoldAdsSearchParams){

        searchParams.countryCode.notNullOrEmpty {
            queryParams["countryCode"] = it
        }

        searchParams.brand.notNullOrEmpty {
            queryParams["brand"] = it
        }
        searchParams.gender.notNullOrEmpty {
            queryParams["gender"] = it
        }

        searchParams.condition?.let {
            queryParams["condition"] = it
        }
        // Always set, even with no colors: null gives "", which loadAds drops; listOf("red",
        // "blue") gives "red,blue".
        queryParams["colors"] = searchParams.colors.orEmpty().joinToString(",")

        searchParams.category.notNullOrEmpty {
            queryParams["category"] = it
        }
        searchParams.size.notNullOrEmpty {
            queryParams["size"] = it
        }
        searchParams.sold?.let {
            queryParams["sold"] = it
        }

    }

    fun loadAds(){
        viewModelScope.launch {
            // Only non-empty values are sent as request parameters
            val requestParams = HashMap<String, String>()
            queryParams.forEach {
                val value = it.value.toString()
                if (value.isNotEmpty()) {
                    requestParams[it.key] = value
                }
            }

            // Each state from the repository flow updates isLoadingList together with the
            // LiveData.
            advertRepository.getAdResults(url.toString(), requestParams).collect { state ->
                when (state) {
                    is CallState.LoadingFromNetwork -> {
                        isLoadingList = true
                        _ads.value = Resource.loading()
                    }
                    is CallState.Success -> {
                        isLoadingList = false
                        updateResults(state.data)
                    }
                    is CallState.Error -> {
                        isLoadingList = false
                        _ads.value = Resource.error(state.errorMessage)
                    }
                }
            }
        }
    }

    internal fun updateResults(result: AdvertResults?) {
        val next = result?.next
        if (next != null) {
            // The next page link may be relative to the site root
            val uri = if (URLUtil.isValidUrl(next)) {
                Uri.parse(next)
            } else {
                Uri.parse(UrlUtils.hostOrigin("https://shop.example") + next)
            }
            // Drops the link's query here because queryParams carries it, so parameters are not
            // sent twice.
            url = Uri.Builder().scheme(uri.scheme)
                .encodedAuthority(uri.encodedAuthority)
                .encodedPath(uri.encodedPath)
                .build()

            // Clears the original filters so that only the parameters in the next link are sent.
            queryParams.clear()
            uri.queryParameterNames.forEach {
                // Several values under one name are merged into a single string.
                queryParams[it] = Commons.getCsvStringFromList(uri.getQueryParameters(it))
            }
            hasNextPage = true
        } else {
            // No next link means this is the last page, so onListScrolled stops loading more.
            hasNextPage = false
        }
        // A null result still posts success, carrying null instead of a list.
        _ads.value = Resource.success(result?.results)
    }


    fun onListScrolled(layoutManager: GridLayoutManager, dy: Int) {
        if (dy > 0) {
            // For example, with 20 items and the last visible position 19, 19 + 1 >= 20 loads the
            // next page; dy > 0 skips upward scrolls.
            if (!isLoadingList && hasNextPage && layoutManager.findLastVisibleItemPosition() + 1 >= layoutManager.itemCount) {
                loadAds()
            }
        }
    }


}
