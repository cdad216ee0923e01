/*
 * Holds the sections of one card for display. They come from a passed card, from a passed section
 * list, or from a repository load by card id. initWith picks the source on first use and records
 * the title and the card id that onRefresh falls back on. onRefresh either clears the adverts of
 * sections flagged to override the cache and re-posts them, or reloads by id when nothing is
 * shown. Failures reach the UI through error.
 */
package com.solveren.tise.card.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.CardRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class CardViewModel @Inject constructor(
    private val cardRepository: CardRepository,
    private val stringResourceProvider: StringResourceProvider
) : ViewModel() {

    private val _sections by lazy { MutableLiveData<List<Section>>() }
    val sections: LiveData<List<Section>> get() = _sections

    private val _error by lazy { MutableLiveData<String>() }
    val error: LiveData<String> get() = _error

    var title: String? = null
        private set
    private var cardId: String = ""

    fun initWith(card: Card?, cardId: String?, sections: List<Section>?, baseTitle: String?) {
        // Setup runs only while sections has never been set, so a later initWith call keeps the
        // current state.
        if (!_sections.isInitialized && _sections.value.isNullOrEmpty()) {
            title = baseTitle
            if (card != null) {
                this.cardId = card.id
                // Title precedence: a non-empty baseTitle wins, otherwise the card's own title is
                // used.
                if (title.isNullOrEmpty()) title = card.title
                _sections.value = card.sections
            } else if (!sections.isNullOrEmpty()) {
                _sections.value = sections
                if (!cardId.isNullOrEmpty()) this.cardId = cardId
            } else if (!cardId.isNullOrEmpty()) {
                this.cardId = cardId
                loadCard(cardId)
            } else {
                // With no card, no sections and no id there is nothing to load, so only the
                // generic error is posted and cardId stays empty.
                _error.value = stringResourceProvider.getSomethingWentWrong()
            }
        }
    }

    fun onRefresh() {
        if (_sections.isInitialized && !_sections.value.isNullOrEmpty()) {
            val sections = (_sections.value ?: ArrayList())
            sections.forEach { section ->
                if (section.content.overrideCache) {
                    // Adverts are cleared in place in the shown list, and re-posting that list
                    // below makes observers redraw.
                    section.content.adverts.clear()
                }
            }
            _sections.value = sections
        } else {
            loadCard(cardId)
        }
    }

    private fun loadCard(cardId: String) {
        viewModelScope.launch {
            cardRepository.getCard(cardId).collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> Unit
                    is CallState.Success -> {
                        if (title.isNullOrEmpty()) title = it.data?.card?.title
                        val sections = it.data?.card?.sections
                        if (sections != null) {
                            // If there is still no title, it falls back first to the loaded card's
                            // title and then to the first section's title.
                            if (title.isNullOrEmpty()) title = sections.firstOrNull()?.title
                            _sections.value = sections
                        }
                    }
                    is CallState.Error -> {
                        _error.value = it.errorMessage ?: stringResourceProvider.getString(R.string.something_went_wrong)
                    }
                }
            }
        }
    }
}
