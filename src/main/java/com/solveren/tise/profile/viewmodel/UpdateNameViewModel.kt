/*
 * Keeps trimmed first and last name edits, enables the update button only while both are
 * non-empty, and on updateName sends them to the user repository, turning each emitted call state
 * into progress, button and one-shot event values. On success the names and a combined profile
 * name are written to user preferences before Event.Success is posted. getCurrentFirstName and
 * getCurrentLastName read those stored values back. The name callbacks must run before updateName,
 * or the fields stay empty and nothing is sent.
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

class UpdateNameViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val stringResourceProvider: StringResourceProvider,
    private val userPrefHelper: UserPrefHelper
) : ViewModel() {

    private var firstName: String = ""

    private var lastName: String = ""

    /**
     * Both fields are trimmed on input, so a field holding only spaces counts as empty: "  "
     * becomes "" and this returns false.
     */
    private fun hasValidFields(): Boolean = firstName.isNotEmpty() && lastName.isNotEmpty()

    val updateBtnEnabled: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    val event: MutableLiveData<Event> by lazy { MutableLiveData() }

    val updateInProgress: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }

    fun getCurrentFirstName(): String? = userPrefHelper.firstName

    fun getCurrentLastName(): String? = userPrefHelper.lastName

    fun updateName() {
        // With either name empty, nothing is sent and no event is posted.
        if (hasValidFields()) {
            val request = UpdateUserRequest(
                firstName = firstName,
                lastName = lastName
            )
            // The collection runs in viewModelScope, so it is cancelled when the ViewModel is
            // cleared.
            viewModelScope.launch {
                userRepository.updateUser(request).collect { state ->
                    when (state) {
                        is CallState.LoadingFromNetwork -> {
                            updateInProgress.value = true
                            // The button stays disabled while the request is loading.
                            updateBtnEnabled.value = false
                        }
                        is CallState.Success -> {
                            updateInProgress.value = false
                            // This is recomputed from the current fields rather than set to true,
                            // since they may have been edited while the request ran.
                            updateBtnEnabled.value = hasValidFields()
                            // These lines read the current fields, not the request, so edits made
                            // during the call are the values stored.
                            userPrefHelper.firstName = firstName
                            userPrefHelper.lastName = lastName
                            // For example, "Ada" and "Lovelace" give "Ada Lovelace".
                            userPrefHelper.profileName = "$firstName $lastName"
                            event.value = Event.Success
                        }
                        is CallState.Error -> {
                            updateInProgress.value = false
                            updateBtnEnabled.value = hasValidFields()
                            // A localized generic message is used when the state carries no
                            // message of its own.
                            event.value = Event.Error(
                                state.errorMessage
                                    ?: stringResourceProvider.getString(R.string.something_went_wrong)
                            )
                        }
                    }
                }
            }
        }
    }

    fun onFirstNameChanged(firstName: String) {
        this.firstName = firstName.trim()
        updateBtnEnabled.value = hasValidFields()
    }

    fun onLastNameChanged(lastName: String) {
        this.lastName = lastName.trim()
        updateBtnEnabled.value = hasValidFields()
    }

    /**
     * Error always holds a non-null message here because of the fallback in updateName.
     */
    sealed class Event {
        object Success : Event()
        data class Error(val error: String) : Event()
    }
}
