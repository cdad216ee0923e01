/*
 * Backs a size filter screen by turning the shared filters data into grouped, selectable size
 * lists and tracking the user's choices. init gets a filters manager by id and registers as its
 * observer. Each onFiltersUpdated reads the "productSize" filter, matches its options to the
 * category manager's size sets, picks sizes by gender and publishes them with toggle and reset
 * state. User actions then edit selectedSizeIdSet and the stored filter and republish, and
 * getResultData copies the set back. The action methods read the lateinit sizeFilter, so they must
 * follow at least one filter update.
 */
package com.solveren.tise.search.filters.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.category.CategoriesDataManager
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManager
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider
import com.solveren.tise.domain.managers.filters.SearchFiltersObserver
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.domain.model.search.filters.SearchFiltersData
import com.solveren.tise.search.filters.data.SizeSetData
import javax.inject.Inject
import org.json.JSONObject

class SearchFiltersSizeViewModel @Inject constructor(
    private val categoriesDataManager: CategoriesDataManager,
    private val searchFiltersApiManagerProvider: SearchFiltersApiManagerProvider,
    private val userPrefHelper: UserPrefHelper,
    private val mixpanelTracker: MixpanelTracker

) : ViewModel(), SearchFiltersObserver {

    private val _sizeSetLiveData by lazy { MutableLiveData<List<SizeSetData>>() }
    private val _resettable by lazy { MutableLiveData<Boolean>() }
    private val _hasPreferenceToggleSection by lazy { MutableLiveData<Boolean>() }
    /**
     * A set, so selecting the same size twice keeps one entry.
     */
    private val selectedSizeIdSet by lazy { HashSet<String>() }
    private val preferredSizeIdSet by lazy { HashSet<String>() }
    private val _usePrefsToggleState by lazy { MutableLiveData<Boolean>() }

    private lateinit var sizeFilter: SearchFilter
    private lateinit var searchFiltersApiManager: SearchFiltersApiManager

    /**
     * Copied from the incoming filter in init; onFiltersUpdated uses it to decide whether to
     * recompute the new filter's usePrefs flag.
     */
    private var usePrefs = false

    val searchFilter: SearchFilter
        get() = sizeFilter
    val sizeSetLiveData: LiveData<List<SizeSetData>>
        get() = _sizeSetLiveData
    val resettable: LiveData<Boolean>
        get() = _resettable
    val hasPreferenceToggleSection: LiveData<Boolean>
        get() = _hasPreferenceToggleSection
    /**
     * Builds a new list on each read, so the filter's selected list does not share state with the
     * set.
     */
    private val selectedSizeIds: ArrayList<String>
        get() = ArrayList(selectedSizeIdSet.toList())
    val usePrefsToggleState: LiveData<Boolean>
        get() = _usePrefsToggleState

    /**
     * Adds preferred ids to preferredSizeIdSet as a side effect without clearing it first, and
     * returns true only when the user's size preferences exist and are non-empty.
     */
    private fun getHasPrefs(): Boolean {
        userPrefHelper.userPreferences?.sizes?.let {
           preferredSizeIdSet.addAll(it.getAllPreferredSizes())
            return !it.isEmpty()
        }
        return false

    }

    fun init(filter: SearchFilter, uniqueId: String) {
        usePrefs = filter.usePrefs
        searchFiltersApiManager = searchFiltersApiManagerProvider.provideManager(uniqueId)
        searchFiltersApiManager.registerObserver(this)
    }

    /**
     * Any manual pick turns off preference mode; the toggle is switched off only if it already has
     * a value, since null means it is hidden.
     */
    fun onSizeSelected(sizeId: String, selected: Boolean) {
        if (selected)
            selectedSizeIdSet.add(sizeId)
        else
            selectedSizeIdSet.remove(sizeId)

        sizeFilter.usePrefs = false
        sizeFilter.selected = selectedSizeIds
        if (usePrefsToggleState.value != null) {
            _usePrefsToggleState.value = false
        }
        checkResettable()
    }

    fun onResetSizes() {
        // Turned off before updateSizeSets so every size is deselected instead of reselecting the
        // preferred ones.
        sizeFilter.usePrefs = false
        updateToggleState()
        selectedSizeIdSet.clear()
        sizeFilter.selected = null
        updateSizeSets()
        _resettable.value = false
    }

    private fun checkResettable() {
        _resettable.value = !isDefault()
    }

    private fun updateToggleState() {
        _hasPreferenceToggleSection.value = showPreferencesToggleSection()
        val hasPrefs = getHasPrefs()
        // Null when the user has no preferred sizes, otherwise mirrors the filter's usePrefs flag.
        if (hasPrefs) _usePrefsToggleState.value =
            sizeFilter.usePrefs else _usePrefsToggleState.value = null
    }

    fun onUpdatePreferences() {
        updateToggleState()
        // Cleared after updateToggleState refilled it, so ids removed from the preferences do not
        // linger before the fresh refill.
        preferredSizeIdSet.clear()
        userPrefHelper.userPreferences?.sizes?.let {
            preferredSizeIdSet.addAll(it.getAllPreferredSizes())
        }
        updateSizeSets()
    }

    /**
     * Edits the published size objects in place and republishes the same list. With usePrefs on,
     * the selection becomes the preferred ids that are on screen: preferred {a, c} and shown sizes
     * a, b gives selected {a}. With it off, every size is deselected.
     */
    private fun updateSizeSets() {
        val sizeSets: List<SizeSetData> = _sizeSetLiveData.value ?: listOf()
        selectedSizeIdSet.clear()
        sizeSets.forEach { sizeSetData ->
            sizeSetData.sizes.forEach { size ->
                size.selected =
                    if (sizeFilter.usePrefs) preferredSizeIdSet.contains(size.sizeId) else false
                if (size.selected) selectedSizeIdSet.add(size.sizeId)
            }
        }
        _sizeSetLiveData.value = sizeSets

    }

    fun toggleUsePrefs(use: Boolean) {
        usePrefs = use
        sizeFilter.usePrefs = use

        _usePrefsToggleState.value = use

        updateSizeSets()
        checkResettable()
        // Tracked after the state updates, with properties naming the new toggle position and
        // where it was changed.
        val source = JSONObject().apply {
            put("Toggled", if (use) "On" else "Off")
            put("From", "Inside Filter")
        }
        mixpanelTracker.trackEvent("Toggled My Favourite Sizes", source)
    }

    fun getResultData(): SearchFilter? {
        // Returns null if no filter update has arrived yet.
        if (!::sizeFilter.isInitialized) return null

        sizeFilter.selected = selectedSizeIds
        return sizeFilter
    }

    /**
     * Preference mode never counts as the default, even with nothing selected.
     */
    private fun isDefault(): Boolean {
        if (sizeFilter.usePrefs) {
            return false
        }

        return sizeFilter.selected.isNullOrEmpty()
    }

    /**
     * True when every selected id is among the preferred sizes, so an empty selection also passes;
     * null selection or missing preferences give false.
     */
    private fun areAllPreferredSizesSelectedOnly(selected: List<String>?): Boolean {
        if (selected == null) return false

        return userPrefHelper.userPreferences?.sizes?.let { sizes ->
            if (sizes.isEmpty()) return@let false
            return sizes.getAllPreferredSizes().containsAll(selected)
        } ?: false
    }

    private fun showPreferencesToggleSection(): Boolean {
        // The toggle section shows only when the filter offers at least one of these size groups.
        val sectionsToCheck = listOf("bottoms", "tops", "shoes")
        return sizeFilter.options?.any { sectionsToCheck.contains(it.id) } ?: false
    }

    override fun onFiltersUpdated(data: SearchFiltersData) {
        val dataSet = data.resource.data ?: return
        val sizeFilter =
            dataSet.filters?.find { it.id == "productSize" }
                ?: return //contains size filter and selected sizes
        val sizeFilterOptions =
            sizeFilter.options?.toList() ?: listOf() //contains all the available sizes
        val sizeSets = categoriesDataManager.getSizeSets() // api size sets
        // Keeps the order of the filter's options and drops options that have no matching size
        // set.
        val availableSizeSets =
            sizeFilterOptions.map { it.id }.mapNotNull { id -> sizeSets?.find { it.id == id } }
        // Falls back to "female" when there is no gender filter or nothing is selected in it.
        val gender = dataSet.filters?.find {
            it.id == "gender"
        }?.selected?.firstOrNull() ?: "female"

        selectedSizeIdSet.clear()
        val sizeSetData = availableSizeSets.map { sizeSet ->

            val label = sizeFilterOptions.find { option -> option.id == sizeSet.id }?.label
            val sizes = when (gender) {
                "male" -> sizeSet.sizes.male
                else -> sizeSet.sizes.female
            }

            sizes.forEach { size ->
                size.selected = sizeFilter.selected?.contains(size.sizeId) ?: false
                if (size.selected)
                    selectedSizeIdSet.add(size.sizeId)
            }

            // A single set is shown expanded with no arrow; two or more sets are collapsed with
            // arrows.
            return@map SizeSetData(
                label,
                sizes,
                categoriesDataManager.getSizeTableImageUrl(gender, sizeSet.id),
                hasArrow = availableSizeSets.size > 1,
                isExpanded = availableSizeSets.size == 1
            )
        }
        _sizeSetLiveData.value = sizeSetData
        // This is the incoming filter, not the stored one, so its flag is set before it replaces
        // the stored filter.
        if (usePrefs)
            sizeFilter.usePrefs = areAllPreferredSizesSelectedOnly(sizeFilter.selected)
        // Stored before updateToggleState and checkResettable, which both read the field.
        this.sizeFilter = sizeFilter
        updateToggleState()
        checkResettable()
    }

    override fun onCleared() {
        // Needs init to have run, since the manager is lateinit.
        searchFiltersApiManager.unregisterObserver(this)
        super.onCleared()
    }

}
