/*
 * Turns repository flows of CallState into one-shot UI events for a chat screen. Each public
 * method launches a coroutine in viewModelScope and collects one repository flow. On success it
 * either publishes a ChatThread on chatThreadEvent or posts a RemoveThread event. Errors go to
 * event as Event.Error carrying the repository's message, and loading states are ignored.
 * getChatThreadByAdShortId chains two calls: it resolves the advert, then passes its id to
 * getChatThreadByAdId, and both LiveData fields are backed by lazily created SingleLiveEvent
 * instances that every method shares.
 */
package com.solveren.tise.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.chat.ChatParticipant
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.chat.CreateChatThreadRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.repo.AdvertRepository
import com.solveren.tise.domain.repo.ChatRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class ChatViewModel @Inject constructor(private val chatRepository: ChatRepository,
                                        private val advertRepository: AdvertRepository) : ViewModel() {

    /**
     * RemoveThread is posted by both archiving and unarchiving, so it signals only that the
     * thread's is_archived flag has changed, not which way.
     */
    sealed class Event {
        data class RemoveThread(val thread: ChatThread) : Event()
        data class Error(val message: String?) : Event()
    }

    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
    val event: LiveData<Event>
        get() = _event

    private val _chatThreadEvent: SingleLiveEvent<ChatThread> by lazy {SingleLiveEvent()}
    val chatThreadEvent: LiveData<ChatThread> get() = _chatThreadEvent

    /**
     * A Success with null data is dropped, so neither LiveData fires for it.
     */
    fun getChatThread(threadId: String){
        viewModelScope.launch {
            chatRepository.getChatThread(threadId).collect {callState ->
                when(callState){
                    is CallState.Success -> {
                        callState.data?.let {
                            _chatThreadEvent.value = it
                        }
                    }
                    is CallState.Error ->{
                        _event.value = Event.Error(callState.errorMessage)
                    }
                    else ->{
                        //Loading
                    }
                }
            }
        }
    }
    /**
     * Fetches nothing by id: it sends a create request of type "purchase" for the ad and publishes
     * the returned thread on chatThreadEvent.
     */
    fun getChatThreadByAdId(adId: String){
        viewModelScope.launch {
            chatRepository.createChatThread(CreateChatThreadRequest("purchase", adId))
                .collect { callState ->
                    when(callState){
                        is CallState.Success -> {
                            callState.data?.let {
                                _chatThreadEvent.value = it
                            }
                        }
                        is CallState.Error ->{
                            _event.value = Event.Error(callState.errorMessage)
                        }
                        else ->{
                            //Loading
                        }
                    }
                }
        }
    }

    fun getChatThreadByAdShortId(adShortId: String){
        viewModelScope.launch {
            advertRepository.getAdByShortId(adShortId).collect { callState ->
                when(callState){
                    is CallState.Success -> {
                        // A null advert or null advert id ends the chain without any event;
                        // otherwise getChatThreadByAdId launches a second coroutine, so errors
                        // from either request arrive on the same event stream.
                        callState.data?.let { advert ->
                            advert.id?.let { getChatThreadByAdId(adId = it) }
                        }

                    }
                    is CallState.Error ->{
                        _event.value = Event.Error(callState.errorMessage)
                    }
                    else ->{
                        //Loading here so wait
                    }
                }
            }
        }
    }

    /**
     * The caller's thread object is mutated in place before the event is posted, so any other
     * holder of the same reference also sees is_archived become true.
     */
    fun archiveChatThread(thread: ChatThread){
        viewModelScope.launch {
            chatRepository.putArchiveChatThread(threadId = thread.id).collect {
                when(it){
                    is CallState.Success -> {
                        thread.is_archived = true
                        _event.value = Event.RemoveThread(thread)
                    }
                    is CallState.Error -> {
                        _event.value = Event.Error(it.errorMessage)
                    }
                    else ->{
                        //Loading
                    }
                }
            }
        }
    }
    /**
     * Mirror of archiveChatThread: on success it sets is_archived to false and posts the same
     * RemoveThread event.
     */
    fun unArchiveChatThread(thread: ChatThread){
        viewModelScope.launch {
            chatRepository.putUnArchiveChatThread(threadId = thread.id).collect {
                when(it){
                    is CallState.Success -> {
                        thread.is_archived = false
                        _event.value = Event.RemoveThread(thread)
                    }
                    is CallState.Error -> {
                        _event.value = Event.Error(it.errorMessage)
                    }
                    else ->{
                        //Loading
                    }
                }
            }
        }
    }

    fun createChatThread(participants: List<ChatParticipant>) {

        // An empty list returns before any request, so no event is posted.
        if (participants.isEmpty()) return

        // The size is taken before ids are filtered, so two participants give "group" even if only
        // one has a user id, and one participant gives "direct".
        val threadType = if (participants.size > 1) "group" else
            "direct"
        val createChatThreadRequest = CreateChatThreadRequest(
            type = threadType,participants = participants.mapNotNull {
                it.item.data.user?.id
            })

        viewModelScope.launch {
            chatRepository.createChatThread(request = createChatThreadRequest).collect { callState ->
                when (callState) {
                    is CallState.Success -> {
                        callState.data?.let {
                            _chatThreadEvent.value = it
                        }
                    }

                    is CallState.Error -> {
                        _event.value = Event.Error(callState.errorMessage)
                    }

                    else -> {
                        //Loading
                    }
                }
            }
        }
    }

}
