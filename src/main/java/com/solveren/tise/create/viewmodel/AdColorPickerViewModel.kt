/*
 * Manages which colors are selected for an ad, allowing at most two. getColors supplies the full
 * color list and any existing selection. Preflight state callbacks supply suggested color ids and
 * a starting selection. Both paths feed updateColors, which splits colors into suggested and other
 * lists, sets each color's selected flag and publishes both lists. onToggleSelection changes the
 * shared selectedColorIdSet and sends per-item update events. The view model is registered as a
 * preflight observer from init until onCleared.
 */
package com.solveren.tise.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solveren.tise.R
import com.solveren.tise.domain.managers.preflight.AdPreflightApiManager
import com.solveren.tise.domain.managers.preflight.AdPreflightObserver
import com.solveren.tise.domain.model.ad.AdColor
import com.solveren.tise.domain.model.ad.preflight.AdPreflightResponse
import com.solveren.tise.domain.utils.Resource
import com.solveren.tise.utils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdColorPickerViewModel @Inject constructor(
    private val mainDispatcher: CoroutineDispatcher,
    private val preflightApiManager: AdPreflightApiManager
) : ViewModel(), AdPreflightObserver {

    private val rawColors by lazy { ArrayList<AdColor>() }
    private val selectedColorIdSet by lazy { HashSet<String>() }
    private val suggestedColorIdSet by lazy { HashSet<String>() }
    /**
     * Maps color id to color object. Entries are added but never removed, so ids from an earlier
     * getColors call still resolve.
     */
    private val idToColorMap by lazy { HashMap<String, AdColor>() }
    private val otherColorsList by lazy { ArrayList<AdColor>() }
    private val suggestedColorsList by lazy { ArrayList<AdColor>() }
    /**
     * Works with the set size in onToggleSelection to block a third selection. It is recomputed
     * whenever the lists are rebuilt or a toggle succeeds.
     */
    private var twoColorsSelected = false

    private val _colors by lazy { MutableLiveData<List<AdColor>>() }
    private val _suggestedColors by lazy { MutableLiveData<List<AdColor>>() }
    val colors: LiveData<List<AdColor>> get() = _colors
    val suggestedColors: LiveData<List<AdColor>> get() = _suggestedColors

    private val _event by lazy { SingleLiveEvent<Event>() }
    val event: LiveData<Event> get() = _event

    private val _progressState by lazy { MutableLiveData<Boolean>() }
    val progressState: LiveData<Boolean> get() = _progressState

    init {
        preflightApiManager.registerObserver(this)
    }

    /**
     * Shows a different heading for the other colors once preflight has supplied any suggestions.
     */
    fun getOtherColorsTitle(): Int {
        return if (suggestedColorIdSet.isEmpty()) {
            R.string.create_colors__title__allcolours
        } else {
            R.string.create_colors__title2
        }
    }

    fun getShowOtherColorsSubtitle(): Boolean {
        return suggestedColorIdSet.isEmpty()
    }

    /**
     * Selected ids with no matching color are skipped. The result follows HashSet iteration order,
     * not the order of the color list.
     */
    fun getSelectedColors(): ArrayList<AdColor> {
        return ArrayList<AdColor>().apply {
            for (colorId in selectedColorIdSet) {
                idToColorMap[colorId]?.also {
                    add(it)
                }
            }
        }
    }

    /**
     * A null or empty selectedColorIds keeps the current selection, such as one already taken from
     * preflight. A non-empty list replaces it.
     */
    fun getColors(rawColors: ArrayList<AdColor>, selectedColorIds: ArrayList<String>?) {
        this.rawColors.clear()
        this.rawColors.addAll(rawColors)

        selectedColorIds?.also {
            if (it.isNotEmpty()) {
                selectedColorIdSet.clear()
                selectedColorIdSet.addAll(it)
            }
        }

        for (color in rawColors) {
            idToColorMap[color.id] = color
        }

        updateColors()
    }

    /**
     * Changes the selected flag on the shared AdColor objects in place. Other colors keep the
     * order of the raw list, minus any suggested ids. Each call publishes the same two ArrayList
     * instances again.
     */
    private fun updateColors() {
        twoColorsSelected = selectedColorIdSet.size == 2

        suggestedColorsList.clear()
        for (colorId in suggestedColorIdSet) {
            idToColorMap[colorId]?.also {
                it.selected = selectedColorIdSet.contains(it.id)
                suggestedColorsList.add(it)
            }
        }
        otherColorsList.clear()
        for (color in rawColors) {
            if (!suggestedColorIdSet.contains(color.id)) {
                color.selected = selectedColorIdSet.contains(color.id)
                otherColorsList.add(color)
            }
        }

        _colors.value = otherColorsList
        _suggestedColors.value = suggestedColorsList
    }

    /**
     * With {a, b} selected, toggling c sends an Error and leaves the set unchanged. Toggling a
     * removes it, after which c can be added; that makes two selections again and sends
     * CloseModal.
     */
    fun onToggleSelection(color: AdColor) {
        if (selectedColorIdSet.contains(color.id)) {
            if (selectedColorIdSet.remove(color.id)) {
                color.selected = false
                updateColorEvent(color)
                twoColorsSelected = false
            }
        } else {
            if (selectedColorIdSet.size >= 2 && twoColorsSelected) {
                updateEvent(Event.Error(R.string.create_color__banner__text))
                return
            }
            if (selectedColorIdSet.add(color.id)) {
                color.selected = true
                updateColorEvent(color)
                twoColorsSelected = selectedColorIdSet.size == 2
                if (twoColorsSelected) {
                    updateEvent(Event.CloseModal)
                }
            }
        }
    }

    /**
     * The value is set inside a launched coroutine on mainDispatcher, so observers may receive it
     * after the calling method has returned.
     */
    private fun updateEvent(event: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = event
            }
        }
    }

    /**
     * A color is looked up in both lists by equality. An index of -1 means it is not in that list,
     * so no event is sent for that list.
     */
    private fun updateColorEvent(color: AdColor) {
        val position = otherColorsList.indexOf(color)
        if (position != -1) {
            updateEvent(Event.UpdateColorItem(position, color))
        }

        val suggestedPosition = suggestedColorsList.indexOf(color)
        if (suggestedPosition != -1) {
            updateEvent(Event.UpdateSuggestedColorItem(suggestedPosition, color))
        }
    }

    sealed class Event {
        data class UpdateColorItem(val position: Int, val color: AdColor) : Event()
        data class UpdateSuggestedColorItem(val position: Int, val color: AdColor) : Event()
        data class Error(val errorRes: Int) : Event()
        object CloseModal : Event()
    }

    /**
     * Progress is true only while loading and before a reference exists. Until then the color data
     * is ignored.
     */
    override fun preflightApiStateChanged(state: Resource<AdPreflightResponse?>) {
        _progressState.value = state.loading && state.data?.result?.reference.isNullOrEmpty()

        if (_progressState.value == true) {
            return
        }

        // The preflight selection is used only if nothing is selected yet. An empty suggestion
        // list keeps the earlier suggestions.
        state.data?.result?.fields?.colors?.also { colors ->
            colors.selection?.also { selection ->
                if (selectedColorIdSet.isEmpty()) {
                    selectedColorIdSet.addAll(selection)
                }
            }
            if (colors.suggestions.isNotEmpty()) {
                suggestedColorIdSet.clear()
                suggestedColorIdSet.addAll(colors.suggestions)
            }
            updateColors()
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Stops preflight callbacks from reaching this view model after it is cleared.
        preflightApiManager.unregisterObserver(this)
    }
}
