/*
 * Shows a dialog built from its layout, with a transparent window background and a close button
 * that dismisses it. newInstance takes no arguments, so no Bundle is set on the fragment.
 */
package com.solveren.tise.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.solveren.tise.R
import com.solveren.tise.databinding.DialogUserReviewSummaryBinding
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate

class UserReviewSummaryDialogFragment : DialogFragment(R.layout.dialog_user_review_summary) {

    /**
     * The binding comes from a delegate given the binding class, and it is read only in
     * onViewCreated, after the constructor's layout has been inflated.
     */
    private val binding by DialogFragmentViewBindingDelegate(DialogUserReviewSummaryBinding::class.java)

    companion object {
        const val TAG = "UserReviewSummaryDialogFragment"
        fun newInstance(): UserReviewSummaryDialogFragment {
            return UserReviewSummaryDialogFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent) // Make dialog background transparent
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
}
