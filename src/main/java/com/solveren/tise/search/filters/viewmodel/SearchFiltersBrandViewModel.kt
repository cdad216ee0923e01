/*
 * Keeps the brand section of a search-filter screen in step with a shared filter manager and the
 * user's preferred brands. After init registers it with the manager chosen by uniqueId, each
 * onFiltersUpdated call stores the "brand" filter and starts a brand search. Search results come
 * back through a callback and are marked selected before they are published in brandsResource.
 * User actions (toggling preferences, picking a brand, resetting) change brandFilter and
 * selectedBrandIdsSet, then refresh the toggle and resettable LiveData. Those actions touch the
 * lateinit brandFilter, so they must only run after onFiltersUpdated has assigned it.
 */
package com.solveren.tise.search.filters.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManager
import com.solveren.tise.domain.managers.filters.SearchFiltersApiManagerProvider
import com.solveren.tise.domain.managers.filters.SearchFiltersObserver
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.domain.model.search.filters.SearchFilter
import com.solveren.tise.domain.model.search.filters.SearchFiltersData
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.network.datamanagers.DataManagerCallback
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager
import javax.inject.Inject
import org.json.JSONObject

class SearchFiltersBrandViewModel @Inject constructor(
    private val brandsDataManager: BrandsDataManager,
    private val searchFiltersApiManagerProvider: SearchFiltersApiManagerProvider,
    private val userPrefHelper: UserPrefHelper,
    private val mixpanelTracker: MixpanelTracker
) : ViewModel(), SearchFiltersObserver {

    lateinit var searchFiltersApiManager: SearchFiltersApiManager

    private val selectedBrandIdsSet by lazy { HashSet<String>() }
    /**
     * Builds a new list on each read, so a value assigned to brandFilter.selected is a snapshot
     * and is not changed by later edits to the set.
     */
    private val selectedBrandIds: ArrayList<String>
        get() {
            return ArrayList(selectedBrandIdsSet.toList())
        }

    private val preferredBrandIdsSet by lazy { HashSet<String>() }

    private lateinit var brandFilter: SearchFilter
    private var gender: String? = null
    private val _usePrefsToggleState by lazy { MutableLiveData<Boolean?>() }
    val usePrefsToggleState: LiveData<Boolean?>
        get() = _usePrefsToggleState
    private val _resettable by lazy { MutableLiveData<Boolean>() }
    val resettable: LiveData<Boolean>
        get() = _resettable

    private var usePrefs: Boolean = false
    /**
     * Reading this also adds the current preferred IDs to preferredBrandIdsSet. It is true only
     * when the user has at least one highlighted brand.
     */
    private val hasPrefs: Boolean
        get() {
            val prefBrands = userPrefHelper.userPreferences?.highlightedBrandIds
            preferredBrandIdsSet.addAll(prefBrands ?: listOf())
            return prefBrands?.isNotEmpty() == true
        }

    private val _brandsResource by lazy { MutableLiveData<Resource<List<Brand>>>() }
    val brandsResource: LiveData<Resource<List<Brand>>>
        get() = _brandsResource

    fun init(brandFilter: SearchFilter, uniqueId: String) {
        this.usePrefs = brandFilter.usePrefs
        val prefBrands = userPrefHelper.userPreferences?.highlightedBrandIds
        preferredBrandIdsSet.addAll(prefBrands ?: listOf())

        // Registration here is undone in onCleared.
        searchFiltersApiManager = searchFiltersApiManagerProvider.provideManager(uniqueId)
        searchFiltersApiManager.registerObserver(this@SearchFiltersBrandViewModel)
    }

    /**
     * Returns null while no brand filter has arrived. Otherwise it first writes the current
     * selection into the filter.
     */
    fun getResultData(): SearchFilter? {
        if (!::brandFilter.isInitialized) return null
        brandFilter.selected = selectedBrandIds
        return brandFilter
    }

    /**
     * updateToggleState runs first, and its hasPrefs read adds IDs to the set. The clear that
     * follows drops IDs that are no longer preferred before the fresh list is added.
     */
    fun onUpdatePreferences() {
        updateToggleState()
        preferredBrandIdsSet.clear()
        val prefBrands = userPrefHelper.userPreferences?.highlightedBrandIds
        prefBrands?.let { preferredBrandIdsSet.addAll(it) }
        updateBrands()
    }

    fun toggleUsePrefs(use: Boolean) {
        usePrefs = use
        brandFilter.usePrefs = use
        _usePrefsToggleState.value = use
        updateBrands()
        checkResettable()

        mixpanelTracker.trackEvent(
            "Toggled My Favourite Brands",
            JSONObject().put("Toggled", if (use) "On" else "Off").put("From", "Inside Filter"))
    }

    /**
     * Any manual pick turns off preference mode on the filter. A toggle value of null means there
     * are no preferences, so it stays null instead of becoming false.
     */
    fun onBrandSelected(brandId: String, selected: Boolean) {
        if (selected) {
            selectedBrandIdsSet.add(brandId)
        } else {
            selectedBrandIdsSet.remove(brandId)
        }
        brandFilter.usePrefs = false
        brandFilter.selected = selectedBrandIds
        if (usePrefsToggleState.value != null) {
            _usePrefsToggleState.value = false
        }
        checkResettable()
    }

    fun onResetBrands() {
        brandFilter.usePrefs = false
        updateToggleState()
        selectedBrandIdsSet.clear()
        brandFilter.selected = null
        updateBrands()
        _resettable.value = false
    }

    /**
     * Re-marks the brands already loaded and does not search again. In preference mode, with
     * preferences {a,b} and a loaded list [a,c], only a is marked and the set becomes {a}. With
     * preferences off, every brand is unmarked and the set ends up empty.
     */
    private fun updateBrands() {
        val currBrandsResource = _brandsResource.value
        val brandData = currBrandsResource?.data ?: listOf()
        selectedBrandIdsSet.clear()
        brandData.forEach {
            it.selected = if (brandFilter.usePrefs) {
                preferredBrandIdsSet.contains(it.id)
            } else {
                false
            }
            if (it.selected) {
                selectedBrandIdsSet.add(it.id)
            }
        }
        _brandsResource.value = Resource.success(brandData)
    }

    /**
     * Publishes null when the user has no preferred brands, or else the filter's usePrefs flag.
     */
    private fun updateToggleState() {
        if (hasPrefs) {
            _usePrefsToggleState.value = brandFilter.usePrefs
        } else {
            _usePrefsToggleState.value = null
        }
    }

    private fun checkResettable() {
        _resettable.value = !isDefault()
    }

    /**
     * Preference mode always counts as changed. Otherwise the filter is default only when its
     * selection is null or empty.
     */
    private fun isDefault(): Boolean {
        return if (brandFilter.usePrefs) false else brandFilter.selected.isNullOrEmpty()
    }

    /**
     * Unlike updateBrands, this keeps manual picks when preferences are off. It uses postValue, so
     * it can be called from a thread other than the main thread.
     */
    private fun updateBrandsWithSearchResults(brandsList: ArrayList<Brand>) {
        brandsList.forEach {
            it.selected = if (brandFilter.usePrefs) {
                preferredBrandIdsSet.contains(it.id)
            } else {
                selectedBrandIdsSet.contains(it.id)
            }
            if (it.selected) {
                selectedBrandIdsSet.add(it.id)
            }
        }
        _brandsResource.postValue(Resource.success(brandsList))
    }

    fun searchBrands(searchText: CharSequence) {
        brandsDataManager.getBrands(searchText.toString(), gender, callback = object : DataManagerCallback<ArrayList<Brand>> {
            override fun startFetchingFromRemote() {
                // An empty query shows no loading state.
                if (searchText.isNotEmpty()) {
                    _brandsResource.postValue(Resource.loading())
                }
            }

            override fun onResult(data: ArrayList<Brand>) {
                updateBrandsWithSearchResults(data)
            }

            override fun onResultWithError(message: String?) {
                _brandsResource.postValue(Resource.error(message))
            }
        })
    }

    /**
     * Ignores order but compares the whole list. Selected [b,a] with preferences [a,b] gives true,
     * while [a] or [a,b,c] gives false. It is false when there are no preferences.
     */
    private fun areAllPreferredBrandsSelectedOnly(selected: List<String>?): Boolean {
        if (selected == null) return false
        val prefBrands = userPrefHelper.userPreferences?.highlightedBrandIds
        return if (prefBrands.isNullOrEmpty()) {
            false
        } else selected.sorted() == prefBrands.sorted()
    }

    override fun onFiltersUpdated(data: SearchFiltersData) {
        val filter = data.resource.data?.filters?.find { filter -> filter.id == "brand" }
        if (filter != null) {
            selectedBrandIdsSet.clear()
            selectedBrandIdsSet.addAll(filter.selected.orEmpty())
            // Takes only the first selected gender, and passes null to the search when there is
            // none.
            gender = data.resource.data?.filters?.find { filter -> filter.id == "gender" }?.selected?.firstOrNull()
            // When preferences were requested at init, the filter keeps preference mode only if
            // its selection matches the preferred brands exactly.
            if (usePrefs) {
                filter.usePrefs = areAllPreferredBrandsSelectedOnly(filter.selected)
            }

            brandFilter = filter
            // The empty query loads the brand list, which is then marked from the set filled
            // above.
            searchBrands("")
            updateToggleState()
            checkResettable()
        }
    }

    /**
     * Unregisters from the manager that init registered with.
     */
    override fun onCleared() {
        searchFiltersApiManager.unregisterObserver(this)
        super.onCleared()
    }
}
