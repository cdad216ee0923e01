/*
 * Updates the signed-in user's bio through the repository and mirrors the confirmed value into
 * stored preferences. updateBio collects the update flow in viewModelScope. Loading raises
 * updateInProgress. Success lowers it, stores the new bio and posts Event.Success. An error lowers
 * it and posts Event.Error with the server message or a localized fallback. currentBio reads the
 * stored bio on first access.
 */
package com.solveren.tise.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.R
import com.solveren.tise.commons.StringResourceProvider
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.user.UpdateUserRequest
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class UpdateBioViewModel @Inject constructor(
    private val userRepository: UserRepository,
    val userPrefHelper: UserPrefHelper,
    val stringResourceProvider: StringResourceProvider
) : ViewModel() {
    val currentBio by lazy { userPrefHelper.profileBio }
    val event: MutableLiveData<Event> by lazy { MutableLiveData() }
    val updateInProgress: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    sealed class Event {
        object Success : Event()
        data class Error(val error: String?) : Event()
    }

    fun updateBio(bio: String) {
        // Only bio is passed by name, so every other request field takes its default.
        val request = UpdateUserRequest(bio = bio)
        viewModelScope.launch {
            userRepository.updateUser(request).collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                        updateInProgress.value = true
                    }
                    is CallState.Success -> {
                        updateInProgress.value = false
                        // Written only after the server confirms. Because currentBio is lazy, it
                        // keeps the value it read on first access.
                        userPrefHelper.profileBio = bio
                        event.value = Event.Success
                    }
                    is CallState.Error -> {
                        updateInProgress.value = false
                        // The text here is never null, even though Error allows null, because a
                        // missing server message falls back to the generic string.
                        event.value =
                            Event.Error(
                                it.errorMessage
                                    ?: stringResourceProvider.getString(R.string.something_went_wrong)
                            )
                    }
                }
            }
        }
    }
}
