/*
 * Shows three checkable image buttons (female, male, any) that behave as a single-choice group the
 * user can also clear, and reports each tap to the activity-scoped OnboardViewModel. One map from
 * view id to gender string serves both ways. It turns a tapped button into the value sent to the
 * view model, and it turns the stored gender back into the button to check when the view is
 * created. The prompt label is hidden when the screen is opened from settings.
 */
package com.solveren.tise.onboard.view.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentGenderPreferenceBinding
import com.solveren.tise.onboard.viewmodel.OnboardViewModel
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.CheckableImageView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class GenderPreferenceFragment : Hilt_GenderPreferenceFragment(R.layout.fragment_gender_preference) {

    companion object {
        const val TAG: String = "GenderPreferenceFragment"

        fun newInstance() = GenderPreferenceFragment()
    }

    private val binding by FragmentViewBindingDelegate(FragmentGenderPreferenceBinding::class.java, this)

    private val viewModel by lazy { requireActivity().viewModels<OnboardViewModel>().value }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val buttons = arrayOf(
            binding.btnFemale,
            binding.btnMale,
            binding.btnAny
        )

        val buttonGenders = mapOf(
            binding.btnFemale.id to "female",
            binding.btnMale.id to "male",
            binding.btnAny.id to "any"
        )

        if (viewModel.isSettingsPreferences) {
            binding.lblPromptGender.visibility = View.GONE
        }

        buttons.forEach { imageView ->
            imageView.setOnClickListener {
                // A tap flips the tapped button. If that leaves it checked, every other checked
                // button is cleared, so at most one stays checked. For example, with male checked,
                // tapping female checks female and clears male.
                imageView.isChecked = !imageView.isChecked
                if (imageView.isChecked) {
                    buttons.filter { it.isChecked && it.id != imageView.id }.forEach { it.isChecked = false }
                }
                // Only the tapped button's new state is reported. In the example, the call is
                // onGenderSelected("female", true), and no call is made for male being cleared.
                buttonGenders[imageView.id]?.run {
                    viewModel.onGenderSelected(this, imageView.isChecked)
                }
            }
        }

        // Restores the saved choice by checking the button whose mapped string equals it. A value
        // that is not in the map leaves every button unchecked. Setting isChecked here is not a
        // click, so onGenderSelected is not called again.
        viewModel.getSelectedGender()?.let { gender ->
            buttonGenders.keys.forEach { imageViewId ->
                if (buttonGenders[imageViewId] == gender) {
                    // Looked up from the fragment's root view using the id taken from the binding.
                    view.findViewById<CheckableImageView>(imageViewId)
                        .isChecked = true
                }
            }
        }

    }

}
