/*
 * SMS variant of the re-auth code screen: it gives the shared base its SMS view model, builds
 * instances carrying a page title, and writes the masked info into the description text.
 */
package com.solveren.tise.reauth.view.fragment.code

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.reauth.viewmodel.code.AbsReAuthCodeVerificationViewModel
import com.solveren.tise.reauth.viewmodel.code.ReAuthSmsVerificationViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsReAuthCodeVerificationFragment::class)
class ReAuthSmsVerificationFragment :
    Hilt_ReAuthSmsVerificationFragment() {

    companion object {
        const val TAG = "ReAuthSmsVerificationFragment"

        fun newInstance(title: String): ReAuthSmsVerificationFragment {
            return ReAuthSmsVerificationFragment().apply {
                arguments = bundleOf(
                    "_extra_page_title" to title
                )
            }
        }
    }

    /**
     * Resolved on first access, so it is created and scoped to this fragment only once it is used.
     */
    private val viewModel: ReAuthSmsVerificationViewModel by lazy {
        viewModels<ReAuthSmsVerificationViewModel>().value
    }

    override fun provideViewModel(): AbsReAuthCodeVerificationViewModel = viewModel

    override fun observeViewModel() {
        // The super call keeps the base observers running before adding this one.
        super.observeViewModel()
        // Bound to the view lifecycle so the observer stops when the view and its binding are
        // destroyed.
        viewModel.maskedInfo.observe(viewLifecycleOwner) { maskedInfo ->
            binding.tvDesc.text = getString(R.string.fa__sms__body, maskedInfo)
        }
    }
}
