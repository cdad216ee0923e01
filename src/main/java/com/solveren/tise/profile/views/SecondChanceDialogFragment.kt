/*
 * Shows a dialog that greets a user whose username arrives in the arguments bundle. The fragment
 * reads that username, observes the view model's progress, user and dismiss streams, and then asks
 * the view model to load the user, so the title is filled in once the user arrives. If no username
 * was given, the dialog closes at once.
 */
package com.solveren.tise.profile.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.commons.ifNullOrEmpty
import com.solveren.tise.databinding.DialogSecondChanceBinding
import com.solveren.tise.profile.viewmodel.SecondChanceDialogViewModel
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class SecondChanceDialogFragment :
  Hilt_SecondChanceDialogFragment(R.layout.dialog_second_chance) {

  private val binding: DialogSecondChanceBinding by DialogFragmentViewBindingDelegate(
      DialogSecondChanceBinding::class.java
  )
  private val viewModel by viewModels<SecondChanceDialogViewModel>()

  companion object {
    const val TAG = "SecondChanceDialog"

    // Stores the username under the "_username" key that onViewCreated reads back, so both places
    // must use the same key.
    fun newInstance(username: String) =
        SecondChanceDialogFragment().apply { arguments = Bundle().apply { putString("_username", username) } }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Clears the dialog window's default background, so only the layout's own drawing shows.
    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    val username = arguments?.getString("_username")
    username?.let {
      viewModel.userFetchInProgress.observe(viewLifecycleOwner) {
        binding.progressLayout.visibility = if (it) View.VISIBLE else View.GONE
      }

      viewModel.user.observe(viewLifecycleOwner) {
        binding.title.text = getString(
            R.string.second_chance_modal_title,
            it.profile.firstName.ifNullOrEmpty(it.username)
        )
      }

      viewModel.dismissModal.observe(viewLifecycleOwner) {
        dismiss()
      }

      binding.btnClose.setOnClickListener {
        dismiss()
      }

      val waveHand = Commons.getEmojiByUnicode(0x1F44B)
      binding.details.text = getString(R.string.second_chance_modal_description, waveHand)

      // The fetch starts only after every observer is registered.
      viewModel.getUser(username)
    } ?: run {
      // With no username there is nothing to load, so the dialog closes instead of showing empty
      // text.
      dismiss()
    }
  }
}
