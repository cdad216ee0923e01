/*
 * Holds the state of an advert search-filter screen: a map of query parameters built from the
 * selected filters, plus toggles for applying the user's saved size and brand preferences. After
 * init binds it to a SearchFiltersApiManager for the given id and registers it as observer, user
 * actions rewrite filtersParams and ask the manager to fetch filters. The manager answers through
 * onFiltersUpdated, which rebuilds the map from the returned filters and reapplies preferences
 * where toggles are on. Navigation requests go out through event, and resettable reports whether
 * anything differs from the defaults.
 */
package com.solveren.tise.search.filters.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManager
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider
import com.solveren.tise.domain.managers.filters.SearchFiltersObserver
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.domain.model.search.filters.SearchFiltersData
import com.solveren.tise.search.filters.data.FilterState
import com.solveren.tise.utils.Commons
import org.json.JSONObject
import javax.inject.Inject

class AdvertSearchFiltersViewModel @Inject constructor(
    private val searchFiltersApiManagerProvider: SearchFiltersApiManagerProvider,
    private val userPrefHelper: UserPrefHelper,
    private val categoriesDataManager: CategoriesDataManager,
    private val mixpanelTracker: MixpanelTracker,
) : ViewModel(), SearchFiltersObserver {

    /**
     * Assigned only in init, so init must run before any method that uses the manager.
     */
    private lateinit var searchFiltersApiManager: SearchFiltersApiManager
    lateinit var searchFiltersUniqueId: String
        private set
    private val _event by lazy { MutableLiveData<Event>() }
    /**
     * Keyed by filter id, except price and location, which use separate _min and _max keys;
     * cleared and rebuilt on every onFiltersUpdated.
     */
    private val filtersParams by lazy { HashMap<String, String>() }

    private var filterState = FilterState()

    /**
     * Snapshot of the toggles last confirmed with onViewResults.
     */
    var filterStateCopy = FilterState()
        private set

    private val _resettable by lazy { MutableLiveData<Boolean>() }
    /**
     * Set from the gender filter in onFiltersUpdated and used to pick the male or female size list
     * when matching preferences.
     */
    private var selectedGender: String = "female"

    val event: LiveData<Event>
        get() = _event

    fun init(searchFiltersUniqueId: String) {
        this.searchFiltersUniqueId = searchFiltersUniqueId
        searchFiltersApiManager =
            searchFiltersApiManagerProvider.provideManager(searchFiltersUniqueId)
        // Registration routes fetch results to onFiltersUpdated; onCleared undoes it.
        searchFiltersApiManager.registerObserver(this)
    }

    fun onDiscardChanges() {
        // Refetches with the manager's stored params, so onFiltersUpdated rebuilds filtersParams
        // from them and drops local edits not pushed by onViewResults.
        searchFiltersApiManager.fetchFilters(searchFiltersApiManager.queryParams)
    }

    fun resetFilters() {
        // A fresh FilterState turns both preference toggles off.
        filterState = FilterState()
        searchFiltersApiManager.reset(false)
    }

    /**
     * Both fields then point at the same FilterState instance, so later toggle changes show up in
     * filterStateCopy too until onViewResults takes a copy or resetFilters assigns a new instance.
     */
    fun setFilterState(filterState: FilterState) {
        this.filterState = filterState
        this.filterStateCopy = filterState
    }

    private fun updatePreferenceChecked(filter: SearchFilter, checked: Boolean) {
        when (filter.id) {
            "productSize" -> filterState.isSizeToggleChecked = checked
            "brand" -> filterState.isBrandToggleChecked = checked
        }
    }

    /**
     * Intersects the user's preferred size ids with the sizes of the size sets this filter offers,
     * for the selected gender. When the filter has options, sets are narrowed to those whose id
     * matches an option id. Example: preferred {S, M} and one offered set with female sizes [S, L]
     * gives [S]. With no saved preferences nothing matches and the list is empty.
     */
    private fun getPreferredSizesForActiveSizeFilter(sizeFilter: SearchFilter): List<String> {
        val preferredSizeIds = userPrefHelper.userPreferences?.sizes?.getAllPreferredSizes()?.toHashSet()
        val filterSelectedSizeIds = HashSet<String>()
        val filterOptionsIds = sizeFilter.options?.map { it.id }
        var sizeSets = categoriesDataManager.getSizeSets()
        if (filterOptionsIds != null) {
            sizeSets = filterOptionsIds.mapNotNull { optionId ->
                sizeSets?.firstOrNull { it.id == optionId }
            }
        }
        sizeSets?.forEach { sizeSet ->
            val sizesForGender = if (selectedGender == "male") sizeSet.sizes.male else sizeSet.sizes.female
            sizesForGender.forEach { size ->
                if (preferredSizeIds?.contains(size.sizeId) == true) {
                    filterSelectedSizeIds.add(size.sizeId)
                }
            }
        }
        // Built from a HashSet, so duplicates collapse and the order is not kept.
        return filterSelectedSizeIds.toList()
    }

    private fun trackSizePreferencesToggled(use: Boolean) {
        mixpanelTracker.trackEvent(
            "Toggled My Favourite Sizes",
            JSONObject()
                .put("Toggled", if (use) "On" else "Off")
                .put("From", "Main Screen"),
        )
    }

    /**
     * Clearing the selection first means switching the toggle off leaves the filter unselected.
     * Only the size filter is filled here; a brand selection is filled by onFiltersUpdated from
     * the saved brands.
     */
    fun onUseMyPrefsCheckedChange(filter: SearchFilter, checked: Boolean) {
        filter.selected = null
        if (filter.id == "productSize") {
            if (checked) updateSizeFilterSelectionWithPreferences(filter)
            trackSizePreferencesToggled(checked)
        }
        setUpdatedFilter(filter, shouldSync = true)
        updatePreferenceChecked(filter, checked)
        checkIfResettable()
    }

    /**
     * Does nothing while the size toggle is off, so a saved-size change does not override a manual
     * selection.
     */
    fun onSizePreferencesUpdated(sizeFilter: SearchFilter) {
        if (filterState.isSizeToggleChecked) {
            updateSizeFilterSelectionWithPreferences(sizeFilter)
            onSearchFilterSelected(sizeFilter)
        }
    }

    fun onViewResults() {
        // copy() keeps later toggle edits from reaching the confirmed snapshot.
        this.filterStateCopy = filterState.copy()
        // Local params are pushed into the manager before fetching with its queryParams.
        searchFiltersApiManager.syncQueryParams(filtersParams)
        this.searchFiltersApiManager.fetchFilters(
            searchFiltersApiManager.queryParams,
            true,
        )
    }

    fun onSearchFilterSelected(searchFilter: SearchFilter) {
        // Stores the filter's own usePrefs flag in the toggles before syncing.
        updatePreferenceChecked(searchFilter, searchFilter.usePrefs)
        setUpdatedFilter(searchFilter, shouldSync = true)
        _event.value = Event.FilterUpdated(searchFilter)
        checkIfResettable()
    }

    /**
     * Price and location are stored under two keys each, so removing by id alone would leave them
     * behind.
     */
    private fun clearFilter(filter: SearchFilter) {
        if (filter.id == "price") {
            filtersParams.remove("price_min")
            filtersParams.remove("price_max")
        } else if (filter.id == "location") {
            filtersParams.remove("location_min")
            filtersParams.remove("location_max")
        } else {
            filtersParams.remove(filter.id)
        }
    }

    /**
     * Clears first, so a null selection leaves the filter absent from the map. Price takes the
     * first value as min and an optional second as max: ["100", "500"] gives price_min=100 and
     * price_max=500. Location is written only when two values exist. Other filters are stored as a
     * CSV of their values.
     */
    fun setUpdatedFilter(filter: SearchFilter, shouldSync: Boolean) {
        clearFilter(filter)
        filter.selected.notNullOrEmpty {
            when (filter.id) {
                "price" -> {
                    filtersParams["price_min"] = it[0]
                    it.getOrNull(1)?.let { maxPrice -> filtersParams["price_max"] = maxPrice }
                }

                "location" -> {
                    it.getOrNull(1)?.let { maxLocation ->
                        filtersParams["location_max"] = maxLocation
                        filtersParams["location_min"] = it[0]
                    }
                }

                else -> {
                    filtersParams[filter.id] = Commons.getCsvStringFromList(it)
                }
            }
        }
        // onFiltersUpdated passes false so that rebuilding the map does not trigger another fetch.
        if (shouldSync) searchFiltersApiManager.fetchFilters(filtersParams)
    }

    fun onFilterClick(filter: SearchFilter) {
        // Unknown ids produce a ListFilter only when the filter type is "list"; otherwise no event
        // is sent.
        val uiEvent = when (filter.id) {
            "productSize" -> Event.SizeFilter(filter)
            "brand" -> Event.BrandFilter(filter)
            "category" -> Event.CategoryFilter(filter)
            "color", "condition" -> Event.ListFilter(filter)
            else -> filter.takeIf { it.type == "list" }?.let { Event.ListFilter(it) }
        }
        uiEvent?.let { _event.value = it }
    }

    /**
     * True only when the saved sizes or brands exist and are non-empty; missing preferences give
     * false.
     */
    fun hasPreferences(filterId: String) = when (filterId) {
        "productSize" -> {
            userPrefHelper.userPreferences?.sizes?.isEmpty() == false
        }

        "brand" -> {
            userPrefHelper.userPreferences?.brands?.isEmpty() == false
        }

        else -> false
    }

    fun onGenderPreferencesChanged() {
        val newGenderPreference = userPrefHelper.gender
        // Skips when no gender is stored or it already matches the gender param, avoiding a
        // redundant fetch.
        if (newGenderPreference == null || newGenderPreference == getSelectedGender()) return
        filtersParams["gender"] = newGenderPreference
        searchFiltersApiManager.fetchFilters(filtersParams)
    }

    fun onUserLocationChanged() {
        filtersParams.remove("location")
        searchFiltersApiManager.fetchFilters(filtersParams)
    }

    private fun updateSizeFilterSelectionWithPreferences(filter: SearchFilter) {
        filter.selected = getPreferredSizesForActiveSizeFilter(filter)
    }

    override fun onFiltersUpdated(data: SearchFiltersData) {
        // A response without a filter list leaves the map and resettable untouched.
        data.resource.data?.filters?.let {
            filtersParams.clear()
            it.forEach { filter ->
                when (filter.id) {
                    "productSize" -> {
                        // The toggles, not the server, decide usePrefs, so the user's choice
                        // survives a refetch.
                        filter.usePrefs = filterState.isSizeToggleChecked
                        if (filter.usePrefs) {
                            updateSizeFilterSelectionWithPreferences(filter)
                        }
                    }

                    "brand" -> {
                        filter.usePrefs = filterState.isBrandToggleChecked
                        if (filter.usePrefs) {
                            // distinct() removes repeated brand ids before they become the
                            // selection.
                            filter.selected =
                                userPrefHelper.userPreferences?.highlightedBrandIds?.distinct()
                        }
                    }

                    "gender" -> selectedGender = filter.selected?.firstOrNull() ?: "female"
                }
                setUpdatedFilter(filter, shouldSync = false)
            }
            checkIfResettable()
        }
    }

    /**
     * Call after any change to filtersParams or the toggles, because resettable is not updated on
     * its own.
     */
    fun checkIfResettable() {
        _resettable.value = !areFiltersDefault()
    }

    val resettable: LiveData<Boolean>
        get() = _resettable

    fun getSelectedGender(): String? {
        return filtersParams["gender"]
    }

    /**
     * Not default if either toggle is on, any listed key is present, the price range is not
     * default, or the gender param differs from the stored gender.
     */
    private fun areFiltersDefault(): Boolean {
        return !(filterState.isBrandToggleChecked || filterState.isSizeToggleChecked || listOf(
            "location",
            "location_min",
            "category",
            "productSize",
            "brand",
            "color",
            "condition",
            "material",
        ).any {
            filtersParams.containsKey(it)
        } || !isPriceRangeDefault() || !isGenderDefault())
    }

    /**
     * The range is default when both keys are absent or when it is exactly "0" to "infinity". A
     * lone price_min of "0" counts as non-default.
     */
    private fun isPriceRangeDefault() = (!filtersParams.containsKey("price_min") && !filtersParams.containsKey("price_max")) ||
        (filtersParams["price_min"] == "0" && filtersParams["price_max"] == "infinity")

    private fun isGenderDefault() = !filtersParams.containsKey("gender") ||
        filtersParams["gender"] == userPrefHelper.gender

    override fun onCleared() {
        searchFiltersApiManager.unregisterObserver(this)
        super.onCleared()
    }

    /**
     * Requests the UI acts on: the first four open an editor for a filter, and FilterUpdated
     * follows a selection made through onSearchFilterSelected.
     */
    sealed class Event {
        data class CategoryFilter(val searchFilter: SearchFilter) : Event()
        data class SizeFilter(val searchFilter: SearchFilter) : Event()
        data class BrandFilter(val searchFilter: SearchFilter) : Event()
        data class ListFilter(val searchFilter: SearchFilter) : Event()
        data class FilterUpdated(val searchFilter: SearchFilter) : Event()
    }
}
