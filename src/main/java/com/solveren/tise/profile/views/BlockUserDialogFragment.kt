/*
 * Shows a confirmation dialog for blocking or unblocking a user, built through newInstance with
 * the avatar URL and a block flag in its arguments. onAttach finds the host Callback, preferring
 * the parent fragment over the activity. onViewCreated reads the arguments, loads the avatar, and
 * sets title, description and button text for the chosen mode. The action button notifies the host
 * and then dismisses, while the close button only dismisses. If the dialog has no arguments, it
 * dismisses itself at once.
 */
package com.solveren.tise.profile.views

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.request.RequestOptions
import com.solveren.tise.R
import com.solveren.tise.databinding.DialogBlockUserBinding
import com.solveren.tise.utils.GlideWrapper
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate

class BlockUserDialogFragment : DialogFragment(R.layout.dialog_block_user) {

    companion object {
        const val TAG = "BlockUserDialogFragment"
        private const val ARG_IMG_URL = "_image_url"
        private const val ARG_IS_BLOCK = "_is_block"
        /**
         * isBlock picks both the wording and which Callback method the action button calls.
         */
        fun newInstance(imageUrl: String, isBlock: Boolean): BlockUserDialogFragment {
            return BlockUserDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMG_URL, imageUrl)
                    putBoolean(ARG_IS_BLOCK, isBlock)
                }
            }
        }
    }

    interface Callback {
        fun onBlockUserConfirmed()

        fun onUnBlockUserConfirmed()
    }

    private val binding: DialogBlockUserBinding by DialogFragmentViewBindingDelegate(
        DialogBlockUserBinding::class.java
    )

    private var callBack: Callback? = null

    /**
     * Shows bg_placeholder while loading and the avatar placeholder when the load fails or no
     * model is given.
     */
    private val mImageOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .fallback(R.drawable.ic_avatar_placeholder)
    }

    /**
     * Overwritten from the arguments before any text or listener uses it.
     */
    private var isBlock = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window's default background so only the dialog layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        arguments?.let {
            isBlock = it.getBoolean(ARG_IS_BLOCK)
            val url = arguments?.getString(ARG_IMG_URL) ?: ""
            // GlideWrapper.with may return null; the safe calls then skip loading and leave ivUser
            // as it is.
            GlideWrapper.with(this)?.load(url)
                ?.apply(mImageOptions)
                ?.into(binding.ivUser)
            updateUiTexts()

            binding.btnAction.setOnClickListener {
                if (isBlock) {
                    callBack?.onBlockUserConfirmed()
                } else {
                    callBack?.onUnBlockUserConfirmed()
                }
                // Dismisses even when no Callback was found, so the action is then silently
                // dropped.
                dismiss()
            }
            binding.btnClose.setOnClickListener {
                dismiss()
            }
            binding.ivBlock.isVisible = isBlock
            // Returning here keeps the dismiss below for the case where arguments are missing.
            return
        }
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment is tried with a safe cast first; the hard cast on the activity
            // throws ClassCastException when it is not a Callback, and the catch leaves callBack
            // null.
            callBack = parentFragment as? Callback
                ?: activity as Callback
        } catch (e: ClassCastException) {
            // The host doesn't implement Callback; actions then only dismiss the dialog.
        }
    }

    /**
     * Must run after isBlock is read from the arguments, or all three texts would show the default
     * block wording.
     */
    private fun updateUiTexts() {
        binding.tvTitle.text = getString(
            if (isBlock) R.string.block_user_block_dialog_title else R.string.block_user_unblock_dialog_title
        )
        binding.tvDetails.text = getString(
            if (isBlock) R.string.block_user_block_dialog_desc else R.string.block_user_unblock_dialog_desc
        )
        binding.btnAction.text = getString(
            if (isBlock) R.string.block_user_action_block else R.string.block_user_action_unblock
        )
    }
}
