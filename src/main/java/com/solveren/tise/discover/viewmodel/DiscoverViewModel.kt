/*
 * Loads the "discover" card from CardRepository when the view model is created and maps each call
 * state to a Resource on LiveData for the UI. onRefreshContent runs the same request again, but
 * does not emit loading, so a card already shown stays visible until new data or an error arrives.
 */
package com.solveren.tise.discover.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.CardRepository
import com.solveren.tise.domain.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch

class DiscoverViewModel @Inject constructor(
    private val cardRepository: CardRepository
) : ViewModel() {

    private val _cardResource: MutableLiveData<Resource<Card>> by lazy { MutableLiveData() }
    val cardResource: LiveData<Resource<Card>>
        get() = _cardResource

    init {
        requestCard()
    }

    fun onRefreshContent() {
        requestCard(isRefresh = true)
    }

    private fun requestCard(isRefresh: Boolean = false) {
        viewModelScope.launch {
            // Each call launches its own collection in viewModelScope, and a refresh does not
            // cancel a collection still running from an earlier call.
            cardRepository.getCard("discover").collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                        if (isRefresh.not()) {
                            _cardResource.value = Resource.loading()
                        }
                    }
                    is CallState.Success -> {
                        // A success with null data emits nothing, so observers keep the previous
                        // value.
                        it.data?.let { cardResponse ->
                            _cardResource.value = Resource.success(cardResponse.card)
                        }
                    }
                    is CallState.Error -> _cardResource.value = Resource.error(it.errorMessage)
                    else -> {}
                }
            }
        }
    }
}
