/*
 * Shows a dialog that asks the user for a rating of one to five stars and sends them on according
 * to the score. Each star tap recolors the row and stores the rating, and Continue checks that a
 * star was picked before acting. Ratings below 4 open a support page in WebViewActivity, while 4
 * and 5 open the app's store listing through a market URI. Either way the rated flag is saved in
 * UserPrefHelper and the dialog is dismissed.
 */
package com.solveren.tise.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.solveren.tise.R
import com.solveren.tise.databinding.FragmentRateAppDialogBinding
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.utils.Commons
import com.solveren.tise.utils.binding.DialogFragmentViewBindingDelegate
import com.solveren.tise.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class RateAppDialog : Hilt_RateAppDialog(R.layout.fragment_rate_app_dialog) {

    private val binding: FragmentRateAppDialogBinding by DialogFragmentViewBindingDelegate(FragmentRateAppDialogBinding::class.java)

    /**
     * A value of 0 means no star has been picked yet; star taps set it to 1 through 5.
     */
    private var rating = 0

    @Inject
    lateinit var userPrefHelper: UserPrefHelper

    private fun onRatingSubmitted(rating: Int) {
        // For example, a rating of 3 opens the support page and a rating of 4 opens the store.
        if (rating < 4) {
            startActivity(Intent(activity, WebViewActivity::class.java).apply {
                putExtra("_url", "https://app.example/faq/contact-support")
                putExtra("backAnimation", true)
            })
        } else {
            val appPackageName = Commons.getApplicationID()
            // Builds the store listing URI from the application ID that Commons reports.
            val uri = Uri.parse("market://details?id=$appPackageName")
            context?.let {
                ExtensionUtils.startExternalIntent(it, uri)
            }
        }
        // Runs after either branch, so the flag is set even when context is null and no store
        // intent is started.
        userPrefHelper.setHasRatedApp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Array order ties index i to the rating i + 1.
        val images = arrayOf(
            binding.oneStar,
            binding.twoStar,
            binding.threeStar,
            binding.fourStar,
            binding.fiveStar,
        )

        val orangeColor = ContextCompat.getColor(requireContext(), R.color.color_gray_light)
        val blueColor = ContextCompat.getColor(requireContext(), R.color.accent)

        // Tapping the third star (i = 2) tints stars 0 to 2 with the accent color, tints stars 3
        // and 4 with the light gray, and sets the rating to 3.
        for (i in images.indices) {
            images[i].setOnClickListener {
                for (j in 0..i) {
                    images[j].setColorFilter(blueColor)
                }

                for (j in i + 1 until images.size) {
                    images[j].setColorFilter(orangeColor)
                }

                rating = i + 1
                // INVISIBLE rather than GONE keeps the error text's space, so the layout does not
                // shift.
                binding.errorText.visibility = View.INVISIBLE
            }
        }

        binding.btnContinue.setOnClickListener {
            // Continuing with no star picked shows the error and leaves the dialog open.
            if (rating == 0) {
                binding.errorText.visibility = View.VISIBLE
            } else {
                onRatingSubmitted(rating)
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "RateAppDialog"

        fun newInstance(): RateAppDialog {
            return RateAppDialog()
        }
    }
}
