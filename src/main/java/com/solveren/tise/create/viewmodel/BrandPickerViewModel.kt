/*
 * Backs a brand picker: it fetches brands from BrandsDataManager filtered by search text, gender
 * and category, and publishes them as an ordered list through LiveData. It observes the ad
 * preflight manager from construction until onCleared. Preflight results supply a default selected
 * brand id and a set of suggested ids, and reorder the cached list without another fetch.
 * Selection and custom-brand actions post one-shot Event values to the UI on mainDispatcher.
 * Filters set by setSelectedAdAttributes or setSearchKey only take effect on the next getBrands
 * call.
 */
package com.solveren.tise.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager
import com.solveren.tise.domain.managers.preflight.AdPreflightObserver
import com.solveren.tise.domain.model.ad.Brand
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.network.datamanagers.DataManagerCallback
import com.solveren.tise.network.datamanagers.brands.BrandsDataManager

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrandPickerViewModel @Inject constructor(
    private val mainDispatcher: CoroutineDispatcher,
    private val brandsDataManager: BrandsDataManager,
    private val preflightApiManager: AdPreflightApiManager
) : ViewModel(), AdPreflightObserver {

    private var searchKey: String? = null
    var selectedBrand: Brand? = null
        private set
    private var selectedBrandId: String? = null
    private var selectedCategory: String? = null
    private var selectedGender: String? = null

    /**
     * Brand ids suggested by the latest preflight result; these brands are listed right after the
     * selected one.
     */
    private val suggestedBrandIdSet: HashSet<String> by lazy { HashSet<String>() }

    /**
     * Last fetched result, kept so a preflight update can reorder it locally instead of calling
     * the data manager again.
     */
    private val latestBrandsList: ArrayList<Brand> by lazy { ArrayList<Brand>() }

    private val _brands by lazy { MutableLiveData<Resource<List<Brand>>>() }
    private val _event: MutableLiveData<Event> by lazy { MutableLiveData() }
    private val _preflightState by lazy { MutableLiveData<Boolean>() }

    val brands: LiveData<Resource<List<Brand>>>
        get() = _brands

    val event: LiveData<Event>
        get() = _event

    val preflightState: LiveData<Boolean>
        get() = _preflightState

    init {
        preflightApiManager.registerObserver(this)
    }

    override fun onCleared() {
        super.onCleared()
        preflightApiManager.unregisterObserver(this)
    }

    /**
     * A preflight selection only fills selectedBrandId when nothing was chosen yet, so it never
     * overrides the user or setSelectedAdAttributes; suggestions are replaced on every call.
     */
    private fun updateWithPreflightData(preflight: AdPreflightResponse.AdPreflightResult?) {
        if (selectedBrandId == null) {
            selectedBrandId = preflight?.fields?.brand?.selection
        }
        suggestedBrandIdSet.clear()
        preflight?.fields?.brand?.suggestions?.let { suggestedBrandIdSet.addAll(it) }
        getBrands(true)
    }

    fun getBrands(withPreflightUpdate: Boolean = false) {
        // Before any fetch has returned, the cache is empty, so a preflight update falls through
        // to a normal fetch.
        if (withPreflightUpdate && !latestBrandsList.isNullOrEmpty()) {
            updateList(latestBrandsList)
            return
        }
        brandsDataManager.getBrands(searchKey, selectedGender, selectedCategory, object : DataManagerCallback<ArrayList<Brand>> {
            override fun startFetchingFromRemote() {
                // Loading state carries an empty list so observers can clear rows while waiting.
                _brands.value = Resource(listOf(), null, true)
            }

            override fun onResultWithError(message: String?) {
                _brands.value =
                        Resource.error(message)
            }

            override fun onResult(data: ArrayList<Brand>) {
                latestBrandsList.clear()
                latestBrandsList.addAll(data)
                updateList(data)
            }
        })
    }

    /**
     * Orders the list as selected brand, then suggested brands, then the rest, each in fetch order
     * and each id once, with the typed custom brand last. Example: fetched A, B, C, suggestions
     * {C}, B selected and no search gives B, C, A.
     */
    private fun updateList(brandsList: List<Brand>) {
        if (selectedBrand == null) {
            selectedBrand = if (selectedBrandId != null) brandsList.find { selectedBrandId == it.id } else null
        }
        val customBrand = searchKey?.let { Brand("__CustomBrandId__", it, null, null, false, true) }
        val updatedList = ArrayList<Brand>()
        val addedIdSet = HashSet<String>()
        // While searching, the selected brand is pinned only if the search results contain it;
        // without a search it is pinned even when absent from the fetched list.
        if (customBrand != null) {
            brandsList.find { selectedBrand?.id == it.id }?.let {
                it.selected = true
                updatedList.add(it)
                addedIdSet.add(it.id)
            }
        } else {
            selectedBrand?.let {
                it.selected = true
                updatedList.add(it)
                addedIdSet.add(it.id)
            }
        }
        for (brand in brandsList) {
            if (suggestedBrandIdSet.contains(brand.id) && !addedIdSet.contains(brand.id)) {
                updatedList.add(brand)
                addedIdSet.add(brand.id)
            }
        }
        for (brand in brandsList) {
            if (!suggestedBrandIdSet.contains(brand.id) && !addedIdSet.contains(brand.id)) {
                updatedList.add(brand)
                addedIdSet.add(brand.id)
            }
        }
        var hasCustomBrand = false
        if (customBrand != null && !addedIdSet.contains(customBrand.id)) {
            updatedList.add(customBrand)
            addedIdSet.add(customBrand.id)
            hasCustomBrand = true
        }
        // A list holding only the custom entry means the search found nothing, so the UI is told
        // to show the custom option and gets a null list.
        if (updatedList.size == 1 && hasCustomBrand) {
            //Only the custom brand is left, so show the custom brand option instead of the list
            updateEvent(Event.CustomBrand(true))
            _brands.value = Resource.success(null)
        } else {
            _brands.value = Resource.success(updatedList)
        }
    }

    /**
     * Clears the passed brand's flags so stale selected or isToAdd state is not shown; the
     * selected flag is set again in updateList.
     */
    fun setSelectedAdAttributes(gender: String?, category: String?, brand: Brand?) {
        selectedGender = gender
        selectedCategory = category
        brand?.isToAdd = false
        brand?.selected = false
        selectedBrandId = brand?.id
        selectedBrand = brand
    }

    /**
     * Tapping the selected brand deselects it; otherwise the previous brand is unmarked and an
     * UpdateBrand event is posted for it so its row redraws. CloseModal is posted only when a
     * brand ends up selected.
     */
    fun onBrandSelection(brand: Brand) {
        if (brand.selected) {
            selectedBrandId = null
            selectedBrand = null
            brand.selected = false
        } else {
            selectedBrand?.let {
                it.selected = false
                updateEvent(Event.UpdateBrand(it))
            }
            selectedBrandId = brand.id
            selectedBrand = brand
            brand.selected = true
        }
        updateEvent(Event.UpdateBrand(brand))
        if (selectedBrandId != null) {
            updateEvent(Event.CloseModal())
        }
    }

    fun searchBrand() {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                getBrands()
            }
        }
    }

    fun setSearchKey(searchKey: CharSequence?) {
        // Empty text becomes null, so no custom entry is offered, and any shown custom option is
        // hidden until the next result.
        this.searchKey = if (searchKey.isNullOrEmpty()) null else searchKey.toString()
        updateEvent(Event.CustomBrand(false))
    }

    fun addCustomBrand() {
        // Selected brand becomes a custom one built from the typed text, or null when there is no
        // search key; the modal closes without delay.
        selectedBrand = searchKey?.let { Brand("__CustomBrandId__", it, null, null, false, true) }
        updateEvent(Event.CloseModal(false))
    }

    /**
     * The value is set inside a launched coroutine on mainDispatcher, so observers see it after
     * this call returns, not inline.
     */
    private fun updateEvent(value: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = value
            }
        }
    }

    override fun preflightApiStateChanged(state: Resource<AdPreflightResponse?>) {
        // True only while loading and before a reference exists; in that case the list is left
        // alone. Any other state, including errors, applies its result, which may be null.
        _preflightState.value = state.loading && state.data?.result?.reference.isNullOrEmpty()
        if (_preflightState.value == true) {
            return
        }
        updateWithPreflightData(state.data?.result)
    }

    sealed class Event {
        data class CloseModal(val delay: Boolean = true) : Event()
        data class UpdateBrand(val brand: Brand) : Event()
        data class Error(val error: String?) : Event()
        data class CustomBrand(val show: Boolean) : Event()
    }
}
