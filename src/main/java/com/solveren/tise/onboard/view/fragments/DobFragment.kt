/*
 * Lets the user pick a date of birth, either during onboarding or from settings, and keeps the
 * field in step with the OnboardViewModel it shares with its host activity. Tapping the button
 * opens a DatePickerDialogFragment starting on the current selection. The field then shows the
 * view model's dob as dd/MM/yyyy and marks itself valid or invalid whenever isDobValid changes.
 */
package com.solveren.tise.onboard.view.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentDobBinding
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.fragments.DatePickerDialogFragment
import com.solveren.tise.onboard.viewmodel.OnboardViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.TiseInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class DobFragment : Hilt_DobFragment(R.layout.fragment_dob) {

    companion object {

        const val TAG: String = "DobPreferenceFragment"

        fun newInstance() = DobFragment()
    }

    @Inject
    lateinit var dateFormatter: DateFormatter

    private val binding by FragmentViewBindingDelegate(FragmentDobBinding::class.java, this)

    /**
     * Scoped to the activity, so other onboarding screens see the same date. It is lazy because
     * requireActivity only works once the fragment is attached.
     */
    private val viewModel by lazy { requireActivity().viewModels<OnboardViewModel>().value }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (viewModel.isSettingsPreferences) {
            binding.lblPromptDob.visibility = View.GONE
        }

        binding.btnDob.setOnClickListener {
            // The picker opens on the stored date, or on today when nothing has been chosen yet.
            // The second and third arguments are passed as null.
            DatePickerDialogFragment.newInstance(viewModel.getSelectedDob() ?: Date(), null, null)
                .show(childFragmentManager, "DatePicker")
        }

        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed and do not
        // touch a stale binding.
        viewModel.dob.observe(viewLifecycleOwner) {
            binding.dob.setText(dateFormatter.format(it, "dd/MM/yyyy"))
        }

        viewModel.isDobValid.observe(viewLifecycleOwner) {
            binding.dob.status = if (it) TiseInputLayout.STATUS_VALID else TiseInputLayout.STATUS_INVALID
        }

        // Fills the field straight away from the current selection. With no selection, setText
        // receives null.
        binding.dob.setText(viewModel.getSelectedDob()?.run { dateFormatter.format(this, "dd/MM/yyyy") })
    }

}
