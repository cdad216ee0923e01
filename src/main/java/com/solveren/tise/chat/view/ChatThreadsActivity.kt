/*
 * Tab-based chat list screen that puts ChatThreadsTabbedFragment in the main container and
 * BottomBarFragment in the bottom bar. Each fragment is added only when its tag is missing, so a
 * recreated activity reuses the restored fragments. Both the launch intent and later intents go
 * through handleDestinationIntent. Later intents also go through handleResetToShowRootFragment.
 * Push messages go to the tabbed fragment and then to the base handler.
 */
package com.solveren.tise.chat.view

import android.content.Intent
import android.os.Bundle
import com.solveren.tise.R
import com.solveren.tise.chat.view.fragments.ChatThreadsTabbedFragment
import com.solveren.tise.components.base.AbsTabActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.fragments.BottomBarFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsTabActivity::class)
class ChatThreadsActivity : Hilt_ChatThreadsActivity() {

    override fun getFragmentContainerId(): Int = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (supportFragmentManager.findFragmentByTag("ChatThreadsTabbed") == null) {
            replaceFragment(ChatThreadsTabbedFragment.newInstance())
        }

        if (supportFragmentManager.findFragmentByTag("BottomBarFragment") == null) {
            // The explicit tag is what the check above looks up, so recreation does not add a
            // second bottom bar.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_bottom_bar, BottomBarFragment.newInstance(),
                    "BottomBarFragment"
                )
                .commit()
        }

        intent?.let { handleDestinationIntent(it) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The destination is handled first and the reset to the root fragment second, and only new
        // intents trigger the reset.
        intent?.let {
            handleDestinationIntent(it)
        }
        intent?.let {
            handleResetToShowRootFragment(it)
        }
    }

    override fun onReceivePushMsg(pushPayload: PushPayload) {
        val chatThreadsTabbedFragment = supportFragmentManager.findFragmentByTag("ChatThreadsTabbed") as? ChatThreadsTabbedFragment
        chatThreadsTabbedFragment?.takeIf { it.isAdded && it.view != null }?.let {
            // The fragment's result is ignored, so super.onReceivePushMsg runs whether or not the
            // fragment handled the payload.
            it.onReceivePushMsg(pushPayload)
        }
        super.onReceivePushMsg(pushPayload)
    }
}
