package com.solveren.tise.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager
import com.solveren.tise.domain.managers.preflight.AdPreflightObserver
import com.solveren.tise.domain.model.ad.Material
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.network.datamanagers.DataManagerCallback
import com.solveren.tise.network.datamanagers.material.MaterialDataManager
import com.solveren.tise.utils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model class that acts as an intermediary between the data layer and view layer (p3)
 *
 * Acts as state holder for material selection [materials] and exposes selection events [event]
 */
class AdMaterialPickerViewModel @Inject constructor(
    private val mainDispatcher: CoroutineDispatcher,
    private val preflightApiManager: AdPreflightApiManager,
    private val materialDataManager: MaterialDataManager,
    private val stringResourceProvider: StringResourceProvider
) : ViewModel(), AdPreflightObserver {

    companion object {
        /**
         * On the material picker, we want to be able to select only a
         * max of [MAX_SELECTION] items
         */
        private const val MAX_SELECTION: Int = 3
    }

    /**
     * [Boolean] used to track if we have already reached max allowed selection
     * If true, we keep the picker open and show an error message for any
     * attempted selection
     */
    private var selectionLimitReached: Boolean = false

    /**
     * [ArrayList] used to keep track of all the supported materials to be rendered
     * by the view layer. Setting it also rebuilds [idToMaterialMap]
     */
    private var rawMaterials: ArrayList<Material> = ArrayList()
        set(value) {
            field = value
            idToMaterialMap.clear()
            // If two materials share an id, the later one wins in the map.
            for (material in value) {
                idToMaterialMap[material.id] = material
            }
        }

    /**
     * [HashSet] of material ids used to keep track of ids of selected materials
     */
    private val selectedMaterialIdSet by lazy {
        HashSet<String>()
    }

    /**
     * Get [ArrayList] of selected materials by looking up all ids in
     * [selectedMaterialIdSet] in [idToMaterialMap]
     */
    val selectedMaterials: ArrayList<Material>
        get() = ArrayList(selectedMaterialIdSet.mapNotNull { idToMaterialMap[it] })

    /**
     * [HashMap] of all supported material associated with their ID
     */
    private val idToMaterialMap: HashMap<String, Material> by lazy {
        HashMap()
    }

    /**
     * Private mutable [LiveData] object that encapsulates material objects
     */
    private val _materials: MutableLiveData<List<Material>> by lazy {
        MutableLiveData()
    }

    /**
     * Private mutable [SingleLiveEvent] object that encapsulates material selection events
     * [Event]
     */
    private val _event: SingleLiveEvent<Event> by lazy {
        SingleLiveEvent()
    }

    /**
     * Private mutable [LiveData] object that encapsulates progressState object
     */
    private val _progressState: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * View layer (p3) initializes material picker by calling this function and provides
     * list of [selectedMaterialIds] in order to preselect items that are already selected
     * in [AdMaterialPickerViewModel] and in the view layer.
     *
     * This function requests a list of new material items and updates the view layer
     * with updates to respective material items
     */
    fun init(selectedMaterialIds: List<String>?) {
        // clear() bypasses the setter, so idToMaterialMap keeps the old entries until onResult
        // assigns a new list.
        rawMaterials.clear()
        // A null or empty list keeps the existing selection, such as one set from preflight.
        if (!selectedMaterialIds.isNullOrEmpty()) {
            selectedMaterialIdSet.clear()
            selectedMaterialIdSet.addAll(selectedMaterialIds)
        }
        materialDataManager.getMaterials(
            callback = object : DataManagerCallback<ArrayList<Material>> {
                override fun startFetchingFromRemote() {
                    _progressState.value = true
                }

                override fun onResult(data: ArrayList<Material>) {
                    _progressState.value = false
                    // This assignment runs the setter that rebuilds idToMaterialMap, so it must
                    // come before updateMaterials.
                    this@AdMaterialPickerViewModel.rawMaterials = data
                    this@AdMaterialPickerViewModel.updateMaterials()
                }

                override fun onResultWithError(message: String?) {
                    _progressState.value = false
                    // A null message falls back to the generic error string.
                    this@AdMaterialPickerViewModel.updateEvent(Event.Error(message ?: stringResourceProvider.getString(R.string.something_went_wrong)))
                }

            }
        )
    }

    /**
     * Function that synchronizes view layer with backend states for the supported material items
     * by posting list of materials and their respective states
     *
     */
    private fun updateMaterials() {
        // The flag is recomputed from the set size, because init or preflight may have filled the
        // set directly.
        selectionLimitReached = (selectedMaterialIdSet.size >= MAX_SELECTION)
        for (rawMaterial in rawMaterials) {
            // isSelected is changed in place on the same objects the view holds.
            rawMaterial.isSelected = selectedMaterialIdSet.contains(rawMaterial.id)
        }
        _materials.value = rawMaterials
    }

    /**
     * View layer (p3) calls this function when changing selection of materials.
     * Adds and removes [material] item from the [AdMaterialPickerViewModel]'s [selectedMaterialIdSet]
     */
    fun onToggleSelection(material: Material) {
        if (selectedMaterialIdSet.contains(material.id)) {
            // remove returns true only if the id was present, so no event is posted for a missing
            // id.
            if (selectedMaterialIdSet.remove(material.id)) {
                material.isSelected = false
                updateMaterialEvent(material)
                // Removing one id frees a slot, so the next add is allowed.
                selectionLimitReached = false
            }
        } else {
            // An add is refused only when the set is at the limit and the flag is also set. If the
            // flag is still false, the add below goes ahead.
            if (selectedMaterialIdSet.size >= MAX_SELECTION) {
                if (selectionLimitReached) {
                    updateEvent(Event.Error(stringResourceProvider.getString(R.string.create_material__banner__text)))
                    return
                }
            }
            if (selectedMaterialIdSet.add(material.id)) {
                material.isSelected = true
                updateMaterialEvent(material)
                // With MAX_SELECTION = 3 and two ids selected, adding a third gives size 3 >= 3,
                // so CloseModal is posted after the item update.
                selectionLimitReached = (selectedMaterialIdSet.size >= MAX_SELECTION)
                if (selectionLimitReached) {
                    updateEvent(Event.CloseModal)
                }
            }
        }
    }

    /**
     * Function that posts [Material] item's position in [rawMaterials] with the rest
     * of the object of type [Event.UpdateMaterialItem]
     */
    private fun updateMaterialEvent(material: Material) {
        // indexOf matches by Material equality. If the material is not in the current list, it
        // returns -1 and no item event is posted.
        val indexOfUpdate = rawMaterials.indexOf(material)
        if (indexOfUpdate >= 0 && indexOfUpdate < rawMaterials.size) {
            updateEvent(Event.UpdateMaterialItem(indexOfUpdate, material))
        }
    }

    /**
     * Function that posts [Event] objects depending on the events that occur around
     * material options
     */
    private fun updateEvent(value: Event) {
        // LiveData values must be set on the main thread. Posting through mainDispatcher lets
        // callers run anywhere, but delivery happens later rather than inline.
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = value
            }
        }
    }

    /**
     * Public custom [LiveData] object that synchronizes a list of [Material] objects with the view layer.
     * This should be the single source of truth for [Material] objects.
     */
    val materials: LiveData<List<Material>>
        get() = _materials

    /**
     * Public custom [LiveData] object that exposes material selection events to the view layer
     * [Event]
     */
    val event: LiveData<Event>
        get() = _event

    /**
     * Public [LiveData] object that synchronizes progressState status with the view layer
     * [progressState]
     */
    val progressState: LiveData<Boolean>
        get() = _progressState

    init {
        // Registration here is paired with unregisterObserver in onCleared.
        preflightApiManager.registerObserver(this)
    }

    /**
     * Called when the preflight API state changes. Shows progress while loading without
     * a reference, otherwise preselects the materials from the preflight response
     * if nothing is selected yet and updates the materials.
     */
    override fun preflightApiStateChanged(state: Resource<AdPreflightResponse?>) {
        // The spinner shows only while loading and no reference has arrived yet; once a reference
        // exists, loading states fall through and can update the selection.
        _progressState.value = (state.loading && state.data?.result?.reference.isNullOrEmpty())
        // Returning here leaves the selection and the list untouched until loading has finished.
        if (_progressState.value == true) {
            return
        }
        // If the response has no materials field, neither the selection nor the list changes.
        state.data?.result?.fields?.materials?.let {
            val selection = it.selection
            // Preflight selections are applied only when nothing is selected yet, so ids passed to
            // init or picked by the user are kept.
            if (selectedMaterialIdSet.isEmpty()) {
                selectedMaterialIdSet.clear()
                selectedMaterialIdSet.addAll(selection)
            }
            this.updateMaterials()
        }
    }

    /**
     * SEALED class used to represent possible events that can occur in the
     * material picker view
     */
    sealed class Event {
        /**
         * Event representing an error that may occur during material selection
         * or data loading
         */
        data class Error(val error: String) : Event()
        /**
         * Event that will be triggered in order to update material item
         * depending on selection update
         */
        data class UpdateMaterialItem(val position: Int, val material: Material) : Event()
        /**
         * Event used to trigger closing of the Modal view once the material
         * selection limit has been reached
         */
        object CloseModal : Event()
    }

    /**
     * Override function to unregister this view model as an observer when the view model is cleared
     */
    override fun onCleared() {
        super.onCleared()
        preflightApiManager.unregisterObserver(this)
    }

}
