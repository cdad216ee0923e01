/*
 * Shows the archived chat threads screen. onCreate inflates a shared container layout and, on a
 * fresh start, puts an ArchivedChatThreadsFragment into it through the base class's
 * replaceFragment, whose target comes from getFragmentContainerId. exit plays a left-to-right
 * slide.
 */
package com.solveren.tise.chat.view

import android.os.Bundle
import com.solveren.tise.chat.view.fragments.ArchivedChatThreadsFragment
import com.solveren.tise.components.base.BaseFragmentStackActivity
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragmentStackActivity::class)
class ArchivedChatThreadsActivity : Hilt_ArchivedChatThreadsActivity() {
  private lateinit var binding: ActivityFragmentContainerBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Skips adding when a fragment with this tag already exists, for example one restored after
    // recreation.
    if (supportFragmentManager.findFragmentByTag("ArchivedChatThreadsFragment") == null) {
      replaceFragment(ArchivedChatThreadsFragment())
    }
  }

  override fun exit() {
    super.exit()
    overridePendingTransition(com.solveren.tise.R.anim.enter_from_left, com.solveren.tise.R.anim.exit_to_right)
  }

  /**
   * binding is lateinit, so this must not be called before onCreate has set it.
   */
  override fun getFragmentContainerId(): Int = binding.fragmentContainer.id
}
