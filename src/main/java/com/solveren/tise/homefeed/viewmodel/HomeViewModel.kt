/*
 * Drives a home feed screen. On creation it loads the "home_page" card, whose first section lists
 * the tab cards, and publishes those tabs and the selected tab index through LiveData. Single tabs
 * are then loaded or refreshed by id, and their sections reach the UI as one-shot events, as do
 * errors and the ids that need loading placeholders. It also fetches the user streak, sends tab
 * clicks and other events to the Mixpanel tracker, and stores a non-empty feed version in user
 * preferences.
 */
package com.solveren.tise.homefeed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.Section
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.user.UserStreak
import com.solveren.tise.domain.repo.CardRepository
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.utils.SingleLiveEvent
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class HomeViewModel @Inject constructor(
  private val userPrefHelper: UserPrefHelper,
  private val cardRepository: CardRepository,
  private val userRepository: UserRepository,
  private val mixpanelTracker: MixpanelTracker,
  private val mainDispatcher: CoroutineDispatcher,
  internal val stringResourceProvider: StringResourceProvider,
) : ViewModel() {

  /**
   * One-shot messages to the UI, delivered through the SingleLiveEvent below.
   */
  sealed class Event {

    /**
     * cardId is null when the home page request itself failed, so the error belongs to no tab.
     */
    data class Error(val cardId: String?, val message: String) : Event()

    data class RefreshTab(val cardId: String, val sections: ArrayList<Section>) : Event()

    data class AddLoadingStates(val cardIds: List<String>) : Event()
  }

  private val _userStreak by lazy { MutableLiveData<UserStreak>() }
  val userStreak: LiveData<UserStreak> get() = _userStreak

  private val _tabCards by lazy { MutableLiveData<List<Card>>() }
  val tabCards: LiveData<List<Card>> get() = _tabCards

  private val _selectedTab by lazy { MutableLiveData<Int>() }
  val selectedTab: LiveData<Int> get() = _selectedTab

  private val _event by lazy { SingleLiveEvent<Event>() }
  val event: LiveData<Event> get() = _event

  private val _initialPageIsLoading by lazy { MutableLiveData<Boolean>() }
  val initialPageIsLoading: LiveData<Boolean> get() = _initialPageIsLoading

  /**
   * The loader is switched on before the first request, so the UI shows it until getFeedCard
   * reports success or error.
   */
  init {
    _initialPageIsLoading.value = true
    getFeedCard("home_page")
  }

  fun getUserStreak() {
    viewModelScope.launch {
      // Only success states update the streak; errors and other states are dropped, so the last
      // known streak stays.
      userRepository.getUserStreak()
        .collect { state ->
          when (state) {
            is CallState.Success -> {
              _userStreak.value = state.data
            }

            else -> Unit
          }
        }
    }
  }

  fun onSelectedTabChanged(currentTab: Int) {
    this._selectedTab.value = currentTab
  }

  /**
   * The default -1 matches no tab, so with cards present nothing happens; with no cards the home
   * page is requested again.
   */
  fun onRefresh(activeTabPosition: Int = -1) {
    if (_tabCards.value?.isNotEmpty() == true) {
      _tabCards.value?.getOrNull(activeTabPosition)?.let { card ->
        // no sections, so fetch the card instead of using what we have
        if (card.sections.isNullOrEmpty()) {
          getFeedCard(card.id)
        } else {
          // Cached sections are reused; e.g. tab 1 with sections [a, b] emits RefreshTab(id, [a,
          // b]) without calling the repository.
          updateEvent(Event.RefreshTab(card.id,
            card.sections ?: arrayListOf()))
        }
      }
    } else {
      // no card data available
      getFeedCard("home_page")
    }
  }

  fun getFeedCard(cardId: String) {
    viewModelScope.launch {
      cardRepository.getCard(cardId)
        .collect { state ->
          when (state) {
            is CallState.Error -> {
              // The "home_page" id marks the request for the tab list; any other id is a single
              // tab.
              if (cardId == "home_page") {
                _initialPageIsLoading.value = false
              }

              updateEvent(Event.Error(
                cardId.takeIf { it != "home_page" },
                state.errorMessage ?: stringResourceProvider.getSomethingWentWrong()))
            }

            is CallState.Success -> {
              if (cardId == "home_page") { // we use home_page for the tabs
                // hide initial loader
                _initialPageIsLoading.value = false
                // Tabs come from the content of the first section only; any further sections are
                // ignored.
                val homePageCard = state.data?.card?.sections?.firstOrNull()?.content
                if (homePageCard != null) {
                  // Every tab id is announced so the UI can show a loading placeholder for each
                  // tab.
                  updateEvent(Event.AddLoadingStates(homePageCard.cards.map { it.id }))
                  _tabCards.value = homePageCard.cards
                  if (homePageCard.cards.isNotEmpty()) {
                    // indexOfFirst gives -1 when no card matches selected, so the range check
                    // falls back to the first tab; e.g. selected "feed" among [for_you, feed]
                    // gives 1, and an unknown id gives 0.
                    val indexOfSelectedCard = homePageCard.cards.indexOfFirst { it.id == homePageCard.selected }
                    _selectedTab.value = if (indexOfSelectedCard in homePageCard.cards.indices) {
                      indexOfSelectedCard
                    } else {
                      0
                    }
                  }
                } else {
                  Sentry.captureMessage("Card is null, id: $cardId", SentryLevel.DEBUG)
                }
              } else {
                // A missing card is logged to Sentry at debug level and sends no event, so the UI
                // gets neither sections nor an error.
                state.data?.card?.let { card ->
                  updateEvent(Event.RefreshTab(card.id, card.sections ?: arrayListOf()))
                } ?: run {
                  Sentry.captureMessage("Card is null, id: $cardId", SentryLevel.DEBUG)
                }
              }
            }

            else -> Unit
          }
        }
    }
  }

  fun trackClickedTabEvent(cardId: String) {
    // Maps card ids to the tab names sent to analytics; any other id is not tracked.
    val tab = when (cardId) {
      "for_you" -> "for_you"
      "feed" -> "following"
      "discover" -> "tise_picks"
      else -> null
    }

    if (tab != null) {
      mixpanelTracker.trackEventWithFeedVersion("Clicked Home Page Tab",
        JSONObject().put("Tab", tab))
    }
  }

  fun trackEvent(event: String) {
    mixpanelTracker.trackEventWithFeedVersion(event)
  }

  fun updateFeedVersion(feedVersion: String?) {
    // Null or empty values leave the stored version unchanged.
    if (feedVersion.isNullOrEmpty()) return

    userPrefHelper.feedVersion = feedVersion
  }

  /**
   * The event is set on mainDispatcher inside a new coroutine, so it can be posted from any
   * context, but it is delivered after this call returns, not during it.
   */
  private fun updateEvent(value: Event) {
    viewModelScope.launch {
      withContext(mainDispatcher) {
        _event.value = value
      }
    }
  }
}
