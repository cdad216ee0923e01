/*
 * Sends the text typed into a notification's inline reply as a chat message: it reads the reply
 * and the push payload from the intent, takes the thread id from the payload's universal link, and
 * posts through ChatRepository. On success or error the payload is handed back to
 * TisePushReceiver, with the reply text written into it on success.
 */
package com.solveren.tise.components.notification

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.solveren.tise.R
import com.solveren.tise.domain.model.chat.PostChatMessageRequest
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.domain.repo.ChatRepository
import com.solveren.tise.domain.utils.qualifiers.AppCoroutineScope
import com.solveren.tise.utils.JsonParser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BroadcastReceiver::class)
class DirectReplyBroadcastReceiver : Hilt_DirectReplyBroadcastReceiver() {

    @Inject
    @AppCoroutineScope
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    lateinit var chatRepository: ChatRepository

    companion object {
        const val KEY_TEXT_REPLY = "key_text_reply"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Hilt's generated base class injects the fields in this call, so it must run before any
        // of them is used.
        super.onReceive(context, intent)

        val remoteInput = RemoteInput.getResultsFromIntent(intent) ?: return
        val pushPayload = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("com.solveren.tise.Data", PushPayload::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra("com.solveren.tise.Data") as? PushPayload
        } ?: return

        val uri = JsonParser.parsePushPayloadForUniversalLink(pushPayload) ?: return
        // Only chat-thread links pass; e.g. a link with path /chat/thread/abc gives chatId abc
        // below, while any other path returns without sending.
        if (uri.path.isNullOrEmpty() || !uri.path!!.contains("/chat/thread/")) {
            return
        }

        val chatId = uri.lastPathSegment ?: return
        // A reply without text under KEY_TEXT_REPLY ends the method before anything is posted.
        val textInput = remoteInput.getCharSequence(KEY_TEXT_REPLY) ?: return

        // launch returns at once, so onReceive ends before the post completes, and the call states
        // below arrive later on the injected scope.
        coroutineScope.launch {
            chatRepository
                .postChatMessage(
                    request = PostChatMessageRequest(
                        thread = chatId,
                        text = textInput.toString()
                    )
                )
                .collect { callState ->
                    withContext(mainDispatcher) {
                        // Only Success and Error act; any other CallState emitted by the flow
                        // falls to the empty branch.
                        when (callState) {
                            is CallState.Success -> {
                                // Mutates the payload in place so that what is passed on carries
                                // "you: " plus the reply in both the plain alert and the alert
                                // object's body.
                                pushPayload.alert = "you: $textInput"
                                pushPayload.alertObj?.body = "you: $textInput"
                                confirmReply(context, pushPayload)
                            }

                            is CallState.Error -> {
                                Toast.makeText(
                                    context,
                                    R.string.something_went_wrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // On failure the payload is passed on unchanged, keeping the
                                // original message text.
                                confirmReply(context, pushPayload)
                            }

                            else -> {
                                // Not required
                            }
                        }
                    }
                }
        }
    }

    /**
     * Builds the force-system-notification intent with the payload under the shared extra key and
     * calls a new TisePushReceiver's onReceive directly instead of broadcasting; a null context
     * does nothing.
     */
    private fun confirmReply(context: Context?, pushPayload: PushPayload) {
        if (context == null) {
            return
        }
        val intent = Intent("com.solveren.tise.ACTION_FORCE_SYSTEM_NOTIFICATION").apply {
            putExtra("com.solveren.tise.Data", pushPayload)
        }
        val receiver = TisePushReceiver()
        receiver.onReceive(context, intent)
    }
}
