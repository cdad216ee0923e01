/*
 * Exposes the list of blocked users to the UI as a loading, success or error Resource held in
 * LiveData. Both initiate and refresh start the same load. That load collects the repository's
 * call-state flow in viewModelScope and maps each emission onto state.
 */
package com.solveren.tise.blockuser.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.user.profile.Other
import com.solveren.tise.domain.repo.UserRepository
import com.solveren.tise.domain.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch

class BlockedUsersViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {

    private val _state by lazy { MutableLiveData<Resource<List<Other>>>() }
    val state: LiveData<Resource<List<Other>>> get() = _state

    fun initiate() {
        getBlockedUsers()
    }

    fun refresh() {
        getBlockedUsers()
    }

    private fun getBlockedUsers() {
        viewModelScope.launch {
            userRepository.getBlockedUsers().collect {
                when (it) {
                    is CallState.LoadingFromNetwork -> {
                        _state.value = Resource.loading()
                    }
                    is CallState.Success -> {
                        // A successful call with no data or no user list is shown as an empty
                        // list, not as an error.
                        _state.value = Resource.success(it.data?.users ?: emptyList())
                    }
                    is CallState.Error -> {
                        _state.value = Resource.error(it.errorMessage)
                    }
                }
            }
        }
    }
}
