/*
 * Builds the query for search filters (location, gender, free-text search, sort), loads filter
 * sets from the advert repository in a coroutine, and sends loading, success and error states to
 * registered observers on the main dispatcher. A new fetch cancels any previous job that is still
 * active. _queryParams is shared mutable state: syncQueryParams and clear replace it, and
 * setSortBy changes it and fetches again. After a failed call it is rolled back to the params of
 * the last successful call. The latest state is cached so that a newly registered observer gets it
 * at once.
 */
package com.solveren.tise.domain.managers.filters

import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.domain.LocationDataProvider
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.search.filters.SearchFiltersData
import com.solveren.tise.domain.model.search.filters.SearchFiltersSet
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class SearchFiltersApiManagerImpl(
    @AppCoroutineScope val coroutineScope: CoroutineScope,
    private val advertRepository: AdvertRepository,
    val mainDispatcher: CoroutineDispatcher,
    private val userPrefHelper: UserPrefHelper,
    private val stringResourceProvider: StringResourceProvider,
    private val locationDataProvider: LocationDataProvider
) : SearchFiltersApiManager() {

    /**
     * Last state passed to observers; registerObserver reads it only after checking that it has
     * been initialized.
     */
    private lateinit var state: SearchFiltersData
    private var childJob: Job? = null

    private var queryText: String? = null
    /**
     * Remembered sort value, set from request params, from setSortBy and from the sort the server
     * reports as selected.
     */
    private var sortBy: String? = null

    private val _queryParams = HashMap<String, String>()

    private var lastSuccessFilterSet: SearchFiltersSet? = null
    /**
     * Snapshot of the params used by the last successful call, used to restore _queryParams after
     * an error.
     */
    private val queryParamsCopy = HashMap<String, String>()

    /**
     * saved_search_id is kept only on the very first fetch.
     */
    private var isFirstCall = true

    private fun getDefaultParams(): HashMap<String, String> {
        // The only default is gender, which falls back to "any" when no preference is stored.
        return hashMapOf(
            Pair(
                "gender",
                userPrefHelper.gender ?: "any"
            )
        )
    }

    override fun reset(shouldSync: Boolean) {
        // This map is copied into _queryParams by syncQueryParams, so the location and search keys
        // that fetchFilters adds to it do not leak into the internal params.
        val defaultParams = getDefaultParams()
        if (shouldSync) {
            syncQueryParams(defaultParams)
        }
        fetchFilters(defaultParams)
    }

    override fun clear() {
        syncQueryParams(getDefaultParams())
    }

    override val queryParams: HashMap<String, String>
        get() = HashMap<String, String>(_queryParams).apply {
            notNullOrEmpty(sortBy) { put("sort", it) }
        }

    override fun setQueryText(queryText: String?) {
        this.queryText = queryText
    }


    private fun appendLocationParams(params: HashMap<String, String>) {
        //add location parameters
        locationDataProvider.getLatLng().apply {
            params["lat"] = lat.toString()
            params["long"] = lng.toString()
        }
        // country_code is added only when the provider returns a non-empty value.
        notNullOrEmpty(
            locationDataProvider.getCountryCode()
        ) { params.put("country_code", it) }
    }

    private fun appendGenderParam(params: HashMap<String, String>) {
        //if params does not already contain gender param, add it
        if (params.containsKey("gender")) return

        //add gender parameter
        userPrefHelper.gender?.let {
            params["gender"] = it
        } ?: params.put("gender", "any")
    }

    private fun removeFirstCallOnlyParams(params: HashMap<String, String>) {
        if (!isFirstCall) {
            // The first call keeps a passed saved_search_id, and every later call strips it, even
            // if the caller supplied it again.
            params.remove("saved_search_id")
        }
        isFirstCall = false
    }

    override fun fetchFilters(params: HashMap<String, String>, searchAdvert: Boolean) {
        // The passed map is changed in place; when setSortBy passes _queryParams, the internal
        // params gain location, gender and search keys.
        removeFirstCallOnlyParams(params)

        //set location params
        appendLocationParams(params)

        appendGenderParam(params)

        //add search parameter
        queryText?.let {
            params["search"] = it
        }

        //add sort parameter
        if (params["sort"].isNullOrEmpty()) {
            notNullOrEmpty(sortBy) { params["sort"] = it }
        } else {
            sortBy = params["sort"]
        }

        //cancel any ongoing calls
        if (childJob?.isActive == true) {
            childJob?.cancel()
        }

        //launch job
        childJob = coroutineScope.launch {
            advertRepository.getSearchFilters(params).collect {
                //check if job is still active
                if (!isActive) {
                    return@collect
                }

                when (it) {
                    is CallState.Success -> {
                        queryParamsCopy.clear()
                        queryParamsCopy.putAll(params)
                        notifyChange(SearchFiltersData(Resource.success(it.data), searchAdvert))
                        lastSuccessFilterSet = it.data?.clone()
                    }
                    is CallState.Error -> {
                        // If nothing has succeeded yet, observers get null data together with the
                        // error message.
                        val filtersSetCopy = lastSuccessFilterSet?.clone()
                        val errorMsg =
                            it.errorMessage ?: stringResourceProvider.getSomethingWentWrong()
                        notifyChange(
                            SearchFiltersData(
                                // send old state but with the error message
                                Resource(
                                    filtersSetCopy,
                                    errorMsg,
                                    false
                                ),
                                searchAdvert
                            )
                        )

                        // restore the query params of the last successful call
                        if (lastSuccessFilterSet != null) {
                            _queryParams.clear()
                            _queryParams.putAll(queryParamsCopy)
                        }
                    }
                    is CallState.LoadingFromNetwork -> {
                        notifyChange(SearchFiltersData(Resource.loading(), searchAdvert))
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
        }
    }

    override fun setSortBy(sortBy: String) {
        this.sortBy = sortBy
        // Writes to _queryParams directly, so the refetch changes that map as described in
        // fetchFilters.
        _queryParams["sort"] = sortBy
        fetchFilters(_queryParams, true)
    }

    override fun syncQueryParams(params: HashMap<String, String>) {
        _queryParams.clear()
        _queryParams.putAll(params)
    }

    private suspend fun notifyChange(state: SearchFiltersData) {
        //switch to main coroutine context
        withContext(mainDispatcher) {
            this@SearchFiltersApiManagerImpl.state = state
            // Iterating from the end means an observer that unregisters itself during its callback
            // does not cause the next one to be skipped.
            var i = mObservers.size - 1
            while (i >= 0) {
                mObservers[i].onFiltersUpdated(this@SearchFiltersApiManagerImpl.state)
                i--
            }
        }

        //update sortBy
        state.resource.data?.sort?.selected?.let {
            sortBy = it
        }
    }

    override fun registerObserver(observer: SearchFiltersObserver?) {
        // A duplicate registration is only logged, and the observer still receives the cached
        // state below.
        try {
            super.registerObserver(observer)
        } catch (ex: IllegalStateException) {
            Timber.d("registerObserver: $ex")
        }

        if (::state.isInitialized && observer != null) {
            observer.onFiltersUpdated(state)
        }
    }

    override fun unregisterObserver(observer: SearchFiltersObserver?) {
        try {
            super.unregisterObserver(observer)
        } catch (ex: IllegalStateException) {
            Timber.d("unregisterObserver: $ex")
        }
    }
}
