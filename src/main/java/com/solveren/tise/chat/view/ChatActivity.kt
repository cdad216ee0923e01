/*
 * Opens one chat thread from intent extras. onCreate takes the first extra present (a parcelled
 * thread, an advert id, an advert short id, then a thread id), feeds it to a ChatThreadFragment
 * builder and shows the built fragment, finishing when there are no extras or none match. Push
 * messages go to the attached chat fragment first and reach the base handler only if it does not
 * return true. Both exit and finish play a left-to-right slide.
 */
package com.solveren.tise.chat.view

import android.os.Build
import android.os.Bundle
import com.solveren.tise.chat.view.fragments.ChatThreadFragment
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.notification.PushPayload
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragmentStackActivity::class)
class ChatActivity : Hilt_ChatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val chatFragBuilder = ChatThreadFragment.Builder()
    intent.extras?.let {
      // Use the first available source: a thread, an advert id, an advert short id, or a thread id
      val intentIsEmpty = when {
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) -> {
          val chatThread = it.getParcelable("_chat_thread", ChatThread::class.java)
          chatThread?.let{item -> chatFragBuilder.chatThread(item)}
            ?: it.getString("_ad_id")?.let{advertId -> chatFragBuilder.advertId(advertId) }
            ?: it.getString("_ad_short_id")?.let{advertShortId -> chatFragBuilder.advertShortId(advertShortId) }
            ?: it.getString("_thread_id")?.let{threadId -> chatFragBuilder.threadId(threadId) }
        }
        else -> {
          val chatThread = it.getParcelable("_chat_thread") as? ChatThread?
          chatThread?.let{item -> chatFragBuilder.chatThread(item)}
            ?: it.getString("_ad_id")?.let{advertId -> chatFragBuilder.advertId(advertId) }
            ?: it.getString("_ad_short_id")?.let{advertShortId -> chatFragBuilder.advertShortId(advertShortId) }
            ?: it.getString("_thread_id")?.let{threadId -> chatFragBuilder.threadId(threadId) }
        }
      }

      // A null result means the chain found no source, so the screen closes.
      if (intentIsEmpty == null) {
        finish()
      }
    } ?: finish()


    // finish() does not end onCreate, so this check stops an empty builder from being built.
    if (!chatFragBuilder.isEmpty()) {
      if (supportFragmentManager.findFragmentByTag("ChatThreadFragment") == null) {
        replaceFragment(chatFragBuilder.build())
      }
    }
  }

  override fun onReceivePushMsg(pushPayload: PushPayload) {
    val topFragment = supportFragmentManager.findFragmentByTag("ChatThreadFragment")
      ?.takeIf { it is ChatThreadFragment && it.isAdded && it.view != null } as? ChatThreadFragment

    // The != true test also treats a missing or detached fragment as unhandled.
    if (topFragment?.onReceivePushMsg(pushPayload) != true) {
      super.onReceivePushMsg(pushPayload)
    }
  }

  override fun exit() {
    super.exit()
    overridePendingTransition(com.solveren.tise.R.anim.enter_from_left, com.solveren.tise.R.anim.exit_to_right)
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(com.solveren.tise.R.anim.enter_from_left, com.solveren.tise.R.anim.exit_to_right)
  }

  override fun getFragmentContainerId(): Int = com.solveren.tise.R.id.fragment_container
}
