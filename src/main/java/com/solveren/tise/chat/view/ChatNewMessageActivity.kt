/*
 * Hosts the screen for starting a new chat and sends key presses and push messages first to the
 * NewChatFragment it finds by tag, so the base activity only sees what the fragment leaves
 * unhandled. onCreate turns the intent's action and extras into settings on
 * NewChatFragment.Builder, and builds the fragment only on a fresh start. On exit it plays a
 * slide-to-the-right transition.
 */
package com.solveren.tise.chat.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import com.solveren.tise.R
import com.solveren.tise.chat.view.fragments.NewChatFragment
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.domain.model.chat.ChatMessage
import com.solveren.tise.domain.model.common.MinimalUser
import com.solveren.tise.domain.model.notification.PushPayload
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragmentStackActivity::class)
class ChatNewMessageActivity : Hilt_ChatNewMessageActivity() {

    override fun getFragmentContainerId() = R.id.fragment_container

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val chatFragment = supportFragmentManager.findFragmentByTag("NewChatFragment") as? NewChatFragment
        // The fragment gets the event only while it is attached and has a view, because a detached
        // or view-less fragment cannot act on it.
        chatFragment?.takeIf { it.isAdded && it.view != null }?.let {
            // A true result means the fragment consumed the key, so super.onKeyDown is skipped; a
            // false result passes the key on to the base activity.
            if (it.onKeyDown(keyCode, event)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onReceivePushMsg(pushPayload: PushPayload) {
        val chatFragment = supportFragmentManager.findFragmentByTag("NewChatFragment") as? NewChatFragment
        chatFragment?.takeIf { it.isAdded && it.view != null }?.let {
            // If the fragment handles the payload, the base activity never sees it; otherwise the
            // default push handling in super runs.
            if (it.onReceivePushMsg(pushPayload)) {
                return
            }
        }
        super.onReceivePushMsg(pushPayload)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val chatMessageArg = intent.action

        val chatBuilder = NewChatFragment.Builder()

        // Only this exact action is forwarded to the builder; any other action, or none, leaves
        // the builder's action unset.
        if (chatMessageArg == "_get_participant") {
            chatBuilder.action("_get_participant")
        }
        intent?.getStringArrayListExtra("_excluded_participant_names")?.let {
            chatBuilder.excludedParticipants(it)
        }
        intent?.let {
            // API 33 and later use the typed getter; older versions use the deprecated getter with
            // a safe cast, so an extra of the wrong type becomes null and the builder is left
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("_selected_participant", MinimalUser::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("_selected_participant") as? MinimalUser
            }
        }?.let {
            chatBuilder.selectedParticipant(it)
        }
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("_message", ChatMessage::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("_message") as? ChatMessage
            }
        }?.let {
            chatBuilder.chatMessage(it)
        }

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would drop its restored state.
        if (savedInstanceState == null) {
            replaceFragment(chatBuilder.build())
        }
    }

    override fun exit() {
        super.exit()
        // Runs after super.exit, so this animation is the one used when the activity leaves.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

}
