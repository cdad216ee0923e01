/*
 * Loads another user's profile by username and publishes it through otherUserLD. Only a successful
 * state with non-null data updates the value, so a failed or empty lookup leaves the previous user
 * in place.
 */
package com.solveren.tise.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.user.profile.Other
import com.solveren.tise.domain.repo.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ChatThreadViewModel @Inject constructor(
  private val userRepository: UserRepository
) : ViewModel() {

  private val _otherUserLD by lazy { MutableLiveData<Other>() }
  val otherUserLD: LiveData<Other> get() = _otherUserLD

  /**
   * Each call starts an independent collection that is not cancelled by a later call, so
   * overlapping lookups can finish in any order and the last success to emit wins.
   */
  fun fetchUserInfoBy(username: String) {
    viewModelScope.launch {
      userRepository.getUserByUsername(username)
        .collect { state ->
          if (state is CallState.Success) {
            state.data?.let { _otherUserLD.value = it }
          }
        }
    }
  }

}
