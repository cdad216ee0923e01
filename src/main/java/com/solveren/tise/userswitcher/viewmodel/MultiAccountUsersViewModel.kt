/*
 * Drives a screen that lists the accounts a user can switch between, removes linked accounts and
 * switches the active one. Each public action launches a coroutine in viewModelScope and collects
 * a CallState flow from AdminRepository. Loading, success and error states are turned into values
 * on one Event stream, while the fetched list is sent through its own LiveData. The list is
 * requested once when the view model is created. All events pass through updateEvent, which sets
 * them on mainDispatcher.
 */
package com.solveren.tise.userswitcher.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.managers.session.SessionDataManager
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AdminRepository
import com.solveren.tise.userswitcher.data.MultiAccountUserListItem
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiAccountUsersViewModel @Inject constructor(
    private val adminRepository: AdminRepository,
    private val stringResourceProvider: StringResourceProvider,
    private val userPrefHelper: UserPrefHelper,
    private val mainDispatcher: CoroutineDispatcher,
    private val sessionDataManager: SessionDataManager
) : ViewModel() {
    /**
     * Carries the built list to the screen. An empty list is posted when the repository returns no
     * data or fewer than two accounts, so the screen gets an answer in every success case.
     */
    private val _multiAccountUsers: SingleLiveEvent<List<MultiAccountUserListItem>> by lazy {
        SingleLiveEvent()
    }

    private val _event: SingleLiveEvent<Event> by lazy {
        SingleLiveEvent()
    }

    init {
        getMultiAccountUsers()
    }

    val multiAccountUsers: LiveData<List<MultiAccountUserListItem>>
        get() = _multiAccountUsers

    val event: LiveData<Event>
        get() = _event

    fun getMultiAccountUsers() {
        viewModelScope.launch {
            adminRepository.getMultiAccountUsersList().collect { callState ->
                when (callState) {
                    is CallState.LoadingFromNetwork -> updateEvent(Event.ToggleLoading(true))


                    is CallState.Success -> {
                        updateEvent(Event.ToggleLoading(false))
                        val response = ArrayList<MultiAccountUserListItem>()
                        // The list is only shown when there is more than one account to switch between
                        if ((callState.data ?: emptyList()).size >= 2) {
                            // The current user comes from userPrefHelper. With a current id of 7
                            // and accounts 7 (original) and 9, item 7 is active and not removable,
                            // and item 9 is removable and inactive. The original account is never
                            // removable, even when it is not active.
                            response.addAll(callState.data?.map {
                                MultiAccountUserListItem(
                                    it.user,
                                    isRemovable = !it.originalUser && userPrefHelper.getUserId() != it.user.id,
                                    isActive = userPrefHelper.getUserId() == it.user.id
                                )
                            } ?: emptyList())
                        }
                        // Assigned directly rather than through updateEvent because the collect
                        // block runs on viewModelScope's main dispatcher.
                        _multiAccountUsers.value = response
                    }

                    is CallState.Error -> {
                        updateEvent(Event.ToggleLoading(false))
                        // When the error carries no message, a generic localized text is shown.
                        updateEvent(
                            Event.Error(
                                callState.errorMessage ?: stringResourceProvider.somethingWentWrong
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletes the linked account on the server without fetching the list again. On success the
     * screen receives RemoveItem with the same item, so it can drop that row locally.
     */
    fun removeUser(user: MultiAccountUserListItem) {
        viewModelScope.launch {
            adminRepository.deleteMultiAccountUser(user.user.id).collect { callState ->
                when (callState) {
                    is CallState.LoadingFromNetwork -> updateEvent(Event.ToggleLoading(true))
                    is CallState.Success -> {
                        updateEvent(Event.ToggleLoading(false))
                        updateEvent(Event.RemoveItem(user))
                    }

                    is CallState.Error -> {
                        updateEvent(Event.ToggleLoading(false))
                        updateEvent(
                            Event.Error(
                                callState.errorMessage ?: stringResourceProvider.somethingWentWrong
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * An account that is already active is rejected before any network call, with a fixed English
     * message.
     */
    fun switchUser(user: MultiAccountUserListItem) {
        if (user.isActive) {
            updateEvent(Event.Error("This user is currently already active"))
            return
        }
        viewModelScope.launch {
            adminRepository.putSwitchMultiAccountUser(user.user.id).collect { callState ->
                when (callState) {
                    is CallState.LoadingFromNetwork -> updateEvent(Event.ToggleLoading(true))
                    is CallState.Success -> {
                        updateEvent(Event.ToggleLoading(false))
                        // Session data is cleared only after the server confirms the switch, and
                        // before SwitchUser is emitted.
                        sessionDataManager.clear()
                        updateEvent(Event.SwitchUser)
                    }

                    is CallState.Error -> {
                        updateEvent(Event.ToggleLoading(false))
                        updateEvent(
                            Event.Error(
                                callState.errorMessage ?: stringResourceProvider.somethingWentWrong
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Each event is set in its own coroutine on mainDispatcher, so callers do not need to be on
     * the main thread.
     */
    private fun updateEvent(value: Event) {
        viewModelScope.launch {
            withContext(mainDispatcher) {
                _event.value = value
            }
        }
    }

    /**
     * One-shot events for the screen: loading toggles, error texts, row changes, and the signal
     * that the active account has changed.
     */
    sealed class Event {
        data class ToggleLoading(val show: Boolean) : Event()
        data class Error(val message: String) : Event()
        data class RemoveItem(val item: MultiAccountUserListItem) : Event()
        data class AddItem(val item: MultiAccountUserListItem) : Event()
        object SwitchUser : Event()
    }
}
