/*
 * Shows a vertical list of acceptable verification documents and reports the user's pick to an
 * activity-scoped view model. onViewCreated sets up the RecyclerView, registers LiveData observers
 * for the button, progress bar, title, subtitle and list, then requests the list. A tap reaches
 * setDocument through onDocumentSelected. The view model's canProceedToUploadScreen decides
 * whether the next button is enabled, and that button calls launchUploadDocumentScreen.
 */
package com.solveren.tise.payment.view.uploadDocument

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentDocumentListBinding
import com.solveren.tise.domain.model.payment.stripe.VerificationDocument
import com.solveren.tise.payment.viewmodel.UploadDocumentViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class DocumentListFragment : Hilt_DocumentListFragment(R.layout.fragment_document_list),
    DocumentListAdapter.OnDocumentSelectedListener {

    private val binding: FragmentDocumentListBinding by FragmentViewBindingDelegate(
        FragmentDocumentListBinding::class.java,
        this
    )

    /**
     * Scoped to the hosting activity, so the chosen document is shared with other fragments of
     * that activity that use activityViewModels.
     */
    private val activityViewModel: UploadDocumentViewModel by activityViewModels()

    /**
     * Created once per fragment instance and kept across view recreation, with this fragment as
     * its selection listener.
     */
    private val adapter by lazy{
        DocumentListAdapter(this)
    }

    override fun onDocumentSelected(document: VerificationDocument) {
        activityViewModel.setDocument(document)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            documentList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            documentList.adapter = adapter
            documentList.itemAnimator = null
            // Captured locally so the destroy callback does not go through binding; clearing the
            // adapter on view destroy stops the longer-lived adapter from keeping the old
            // RecyclerView attached.
            val list = documentList
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) list.adapter = null
            })
        }

        activityViewModel.apply {
            canProceedToUploadScreen.observe(viewLifecycleOwner) {
                binding.btnNext.isEnabled = it
            }

            // The emitted value is ignored; any emission here hides the bar and any emission below
            // shows it.
            hideDocumentListLoadingProgressBar.observe(viewLifecycleOwner) {
                binding.progressBar.visibility = View.GONE
            }

            showDocumentListLoadingProgressBar.observe(viewLifecycleOwner) {
                binding.progressBar.visibility = View.VISIBLE
            }

            title.observe(viewLifecycleOwner) {
                binding.title.text = it
            }

            subtitle.observe(viewLifecycleOwner) {
                    binding.subtitle.text = it
            }

            documentList.observe(viewLifecycleOwner) { listOfDocuments ->
                adapter.setItems(listOfDocuments)
                binding.btnNext.isEnabled
            }
        }

        binding.btnNext.setOnClickListener {
            activityViewModel.launchUploadDocumentScreen()
        }
        // Runs after the observers are registered, so each new view triggers a fresh request.
        activityViewModel.getListOfAcceptableDocuments()
    }

    companion object {
        const val TAG = "DocumentListFragment"
        fun newInstance(): DocumentListFragment = DocumentListFragment()
    }
}
