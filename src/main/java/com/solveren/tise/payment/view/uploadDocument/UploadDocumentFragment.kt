/*
 * Shows the document upload screen: a title from the arguments, front and back image previews, two
 * confirmation checkboxes, and close, submit and progress controls. All of its state comes from an
 * UploadDocumentViewModel shared with the host activity. onViewCreated binds each LiveData to a
 * view and wires clicks back to view-model actions. Only after that does it ask the view model to
 * load the upload data.
 */
package com.solveren.tise.payment.view.uploadDocument

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentUploadDocumentBinding
import com.solveren.tise.payment.viewmodel.UploadDocumentViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class UploadDocumentFragment :
    Hilt_UploadDocumentFragment(R.layout.fragment_upload_document) {

    private val binding by FragmentViewBindingDelegate(FragmentUploadDocumentBinding::class.java, this)

    /**
     * Resolved through the activity's ViewModel store, so this fragment shares one instance with
     * the activity and with UploadSuccessFragment. lazy defers requireActivity until first use in
     * onViewCreated, when the fragment is attached.
     */
    private val activityViewModel by lazy {
        requireActivity().viewModels<UploadDocumentViewModel>().value
    }

    companion object {

        const val ARG_TITLE = "_document_uri"
        const val TAG = "UploadDocumentFragment"

        /**
         * The title is kept in the arguments bundle so it survives fragment recreation.
         * onViewCreated reads it back under the same key; a missing argument leaves the title text
         * null.
         */
        fun newInstance(title: String) = UploadDocumentFragment().apply {
            arguments = bundleOf(ARG_TITLE to title)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text =  arguments?.getString(ARG_TITLE)

        // This observer and the documentFrontUri and documentBackUri observers below write to the
        // same ImageViews. uploadData sets the raw URI and the others set the thumbnail, so
        // whichever emits later decides the shown image, and a null side clears it.
        activityViewModel.uploadData.observe(viewLifecycleOwner) { uiData ->

            binding.uploadMetaInfoTitle.text = uiData.titleInfoToVerify
            binding.infoToVerify.text = uiData.infoToVerify

            /* preview the front side of the document */
            binding.frontImage.setImageURI(uiData.documentFrontSide?.rawUri)

            /* preview the back side of the document */
            binding.backImage.setImageURI(uiData.documentBackSide?.rawUri)
        }

        /* preview the front side of the document */
        activityViewModel.documentFrontUri.observe(viewLifecycleOwner) { frontUri ->
            binding.frontImage.setImageURI(frontUri?.thumbnail)
        }

        /* preview the back side of the document */
        activityViewModel.documentBackUri.observe(viewLifecycleOwner) { backUri ->
            binding.backImage.setImageURI(backUri?.thumbnail)
        }

        // Each show/hide pair ignores the emitted value: any emission alone sets the visibility,
        // so the latest event of a pair wins.
        activityViewModel.showTakeDocumentBackSide.observe(viewLifecycleOwner) {
            binding.layoutBackImage.visibility = View.VISIBLE
        }

        activityViewModel.hideTakeDocumentBackSide.observe(viewLifecycleOwner) {
            binding.layoutBackImage.visibility = View.GONE
        }

        activityViewModel.showDismissButton.observe(viewLifecycleOwner) {
            binding.btnClose.visibility = View.VISIBLE
        }

        activityViewModel.hideDismissButton.observe(viewLifecycleOwner) {
            binding.btnClose.visibility = View.GONE
        }

        activityViewModel.uploadSubmitButtonIsEnabled.observe(viewLifecycleOwner) {
            binding.btnSubmit.isEnabled = it
        }

        activityViewModel.showUploadProgress.observe(viewLifecycleOwner) {
            binding.uploadProgress.visibility = View.VISIBLE
        }

        activityViewModel.hideUploadProgress.observe(viewLifecycleOwner) {
            binding.uploadProgress.visibility = View.GONE
        }

        // Setting isChecked here also fires the checked-change listeners registered below whenever
        // the value actually changes, which sends the new state back to the view model.
        activityViewModel.documentInfoCheckBoxState.observe(viewLifecycleOwner) { state ->
            binding.metaInfo1.isChecked = state.firstIsChecked
            binding.metaInfo2.isChecked = state.secondIsChecked
        }

        /* starts taking the front side of the document */
        binding.frontImage.setOnClickListener { activityViewModel.takeDocumentFront() }

        /* starts taking the back side of the document */
        binding.backImage.setOnClickListener { activityViewModel.takeDocumentBack() }

        binding.btnClose.setOnClickListener { activityViewModel.dismissDocuments() }

        binding.btnSubmit.setOnClickListener { activityViewModel.uploadDocument() }

        binding.metaInfo1.apply {
            setOnClickListener { isChecked = !isChecked }
            // Forwards every checked change, whether from a click or from the state observer, to
            // the view model; the second box does the same through onToggleSecondOptionChecked.
            setOnCheckedChangeListener { _, isChecked ->  activityViewModel.onToggleFirstOptionChecked(isChecked) }
        }

        binding.metaInfo2.apply {
            setOnClickListener { isChecked = !isChecked }
            setOnCheckedChangeListener { _, isChecked ->  activityViewModel.onToggleSecondOptionChecked(isChecked) }
        }

        // Called last, after every observer and listener is in place, so the data it produces
        // reaches views that are already bound.
        activityViewModel.getUploadData()
    }
}
