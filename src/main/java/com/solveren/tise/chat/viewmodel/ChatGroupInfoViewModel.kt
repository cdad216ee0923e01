/*
 * Runs three group-chat actions (rename, leave, add participant) for a thread, each by launching a
 * coroutine in viewModelScope and collecting the flow the repository returns. Every emitted state
 * is checked, and only CallState.Success posts the matching Event to _event, which the UI observes
 * through the read-only event property. Any other emitted state is dropped silently, so the UI
 * gets no event for it.
 */
package com.solveren.tise.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.ChatRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ChatGroupInfoViewModel @Inject constructor(
  private val chatRepository: ChatRepository
) : ViewModel() {

  sealed class Event {
    data class OnGroupNameChangedSuccess(val groupName: String) : Event()
    object OnLeaveGroupSuccess: Event()
    data class OnAddParticipantSuccess(val participant: ChatThread.Participant) : Event()
  }

  /**
   * Created on first access of event or on the first success.
   */
  private val _event by lazy { SingleLiveEvent<Event>() }
  val event: LiveData<Event> get() = _event

  fun changeGroupName(threadId: String, groupName: String) {
    viewModelScope.launch {
      chatRepository.putChatGroupName(threadId, groupName)
        .collect { state ->
          if (state is CallState.Success) {
            // The event carries the name the caller passed in, not a value read back from the
            // server.
            _event.value =  Event.OnGroupNameChangedSuccess(groupName)
          }
        }
    }
  }

  fun leaveGroup(threadId: String) {
    viewModelScope.launch {
      chatRepository.leaveChatGroup(threadId)
        .collect { state ->
          if (state is CallState.Success) {
            _event.value = Event.OnLeaveGroupSuccess
          }
        }
    }
  }

  fun addParticipant(threadId: String, participant: ChatThread.Participant) {
    viewModelScope.launch {
      // Only the user's id goes to the repository; the full participant is kept so the event can
      // return it to the UI.
      chatRepository.addParticipantToGroup(threadId, participant.user.id)
        .collect { state ->
          if (state is CallState.Success) {
            _event.value = Event.OnAddParticipantSuccess(participant)
          }
        }
    }
  }

}
