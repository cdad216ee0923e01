/*
 * Shows the email variant of the re-auth code verification screen: it creates the fragment with a
 * page title argument, gives its fragment-scoped view model to the base class, and adds one
 * observer that writes the masked email into the description text.
 */
package com.solveren.tise.reauth.view.fragment.code

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.solveren.tise.R
import com.solveren.tise.reauth.viewmodel.code.AbsReAuthCodeVerificationViewModel
import com.solveren.tise.reauth.viewmodel.code.ReAuthEmailVerificationViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsReAuthCodeVerificationFragment::class)
class ReAuthEmailVerificationFragment :
    Hilt_ReAuthEmailVerificationFragment() {

    companion object {

        const val TAG = "ReAuthEmailVerificationFragment"

        fun newInstance(title: String): ReAuthEmailVerificationFragment {
            return ReAuthEmailVerificationFragment()
                .apply {
                    arguments = Bundle().apply {
                        // Storing the title in the arguments bundle keeps it across fragment
                        // recreation.
                        putString("_extra_page_title", title)
                    }
                }
        }
    }

    private val viewModel: ReAuthEmailVerificationViewModel by viewModels()

    override fun provideViewModel(): AbsReAuthCodeVerificationViewModel {
        return viewModel
    }

    override fun observeViewModel() {
        // Calling super first keeps the base class observers registered before the masked-info one
        // is added.
        super.observeViewModel()
        viewModel.maskedInfo
            .observe(viewLifecycleOwner) {
                binding.tvDesc.text = getString(R.string.fa__email__body, it)
            }
    }
}
