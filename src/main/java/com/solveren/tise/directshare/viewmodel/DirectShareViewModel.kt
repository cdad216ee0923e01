/*
 * Sends one shareable item to several users as direct chat messages and reports which sends
 * succeeded. For each participant a concurrent job first creates a direct chat thread and then
 * posts the message, with an attachment JSON built from shareContent, into that thread. Progress
 * is switched on before the jobs start and off after all of them finish, followed by a single
 * SharedWithUsers event, both on the main dispatcher. shareContent must be assigned before
 * shareContentWith is called.
 */
package com.solveren.tise.directshare.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.cashstore.Product
import com.solveren.tise.domain.model.chat.CreateChatThreadRequest
import com.solveren.tise.domain.model.chat.PostChatMessageRequest
import com.solveren.tise.domain.model.common.Attachment
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.MinimalUser
import com.solveren.tise.domain.model.miscellaneous.ShareableContent
import com.solveren.tise.domain.repo.ChatRepository
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DirectShareViewModel @Inject constructor(
    private val chatRepository: ChatRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * Read by every send step; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareContent: ShareableContent

    private val _progressStateLD: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val progressStateLD: LiveData<Boolean> get() = _progressStateLD

    private val _event: SingleLiveEvent<Event> by lazy { SingleLiveEvent() }
    val event: LiveData<Event> get() = _event

    fun shareContentWith(participants: List<MinimalUser>, message: String) {
        viewModelScope.launch(ioDispatcher) {
            withContext(mainDispatcher) {
                _progressStateLD.value = true
            }

            // A participant is added only after both thread creation and message posting succeed.
            // For example, three participants with one failed call give a two-user list.
            val successList = mutableListOf<MinimalUser>()
            // async inherits ioDispatcher, so participants are handled concurrently, and awaitAll
            // holds the final progress and event update until every job has ended.
            participants.map {
                async {
                    getChatThreadIdFor(it, message) { successList.add(it) }
                }
            }.awaitAll()

            withContext(mainDispatcher) {
                _progressStateLD.value = false
                _event.value = Event.SharedWithUsers(successList)
            }
        }
    }

    /**
     * Sends the advert id only when the shared content is an Advert; any other content creates a
     * direct thread with a null advert id.
     */
    private suspend fun getChatThreadIdFor(participant: MinimalUser, message: String, successCallback: (MinimalUser) -> Unit) {
        chatRepository.createChatThread(
            CreateChatThreadRequest(
                "direct",
                (shareContent.content as? Advert)?.id,
                listOf(participant.id)
            )
        ).collect { callState ->
            if (callState is CallState.Success) {
                // A Success whose data or id is null posts nothing, so that participant never
                // reaches the success list.
                callState.data?.id?.let { chatThreadId ->
                    postContentToChatThread(chatThreadId, participant, message, successCallback)
                }
            }
        }
    }

    private suspend fun postContentToChatThread(threadId: String, participant: MinimalUser, message: String, successCallback: (MinimalUser) -> Unit) {
        chatRepository.postChatMessage(
            PostChatMessageRequest(
                thread = threadId,
                text = message,
                attachment = getAttachmentJSON()?.toString()
            )
        ).collect { callState ->
            if (callState is CallState.Success) {
                successCallback.invoke(participant)
            }
        }
    }

    /**
     * Returns null when the content is not an Attachment, so the message goes out as text only.
     * Advert content becomes its type plus "advert", Product content its type plus "product_id",
     * and any other Attachment carries only its type.
     */
    private fun getAttachmentJSON(): JSONObject? {
        if (shareContent.content is Attachment) {
            val json = JSONObject()
            val attachment = shareContent.content as Attachment
            json.put("type", attachment.attachmentType)
            when(attachment) {
                is Advert -> json.put("advert", attachment.id)
                is Product -> json.put("product_id", attachment.id)
            }

            return json
        } else {
            return null
        }
    }

    sealed class Event {
        data class SharedWithUsers(val successList: List<MinimalUser>): Event()
    }
}
