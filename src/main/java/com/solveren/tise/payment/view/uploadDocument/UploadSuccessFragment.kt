/*
 * Shows the screen that follows a finished upload. Its only behaviour is a close button that calls
 * closeFlow on the UploadDocumentViewModel taken from the host activity, the same instance
 * UploadDocumentFragment uses, so ending the flow goes through that shared view model.
 */
package com.solveren.tise.payment.view.uploadDocument

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentUploadSuccessBinding
import com.solveren.tise.payment.viewmodel.UploadDocumentViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class UploadSuccessFragment : Hilt_UploadSuccessFragment(R.layout.fragment_upload_success) {

    private val binding by FragmentViewBindingDelegate(FragmentUploadSuccessBinding::class.java, this)

    /**
     * Activity-scoped and lazy, so requireActivity runs only on first use inside the click
     * listener, when the fragment is attached.
     */
    private val activityViewModel by lazy {
        requireActivity().viewModels<UploadDocumentViewModel>().value
    }

    companion object {

        const val TAG = "UploadSuccessFragment"

        fun newInstance() = UploadSuccessFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { activityViewModel.closeFlow() }
    }
}
