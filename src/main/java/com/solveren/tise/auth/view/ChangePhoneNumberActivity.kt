/*
 * Runs a two-step phone number change in one fragment container. The number-input fragment is
 * shown first. Each verification event from the shared view model pushes a code-verification
 * fragment onto the back stack. On the success event the number is stored as verified, RESULT_OK
 * is set and the activity closes. The toolbar title follows the back stack depth.
 */
package com.solveren.tise.auth.view

import android.os.Bundle
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.auth.view.fragments.PhoneNumberInputFragment
import com.solveren.tise.auth.view.fragments.VerifyPhoneFragment
import com.solveren.tise.auth.viewmodel.PhoneVerificationViewModel
import com.solveren.tise.databinding.ActivityChangePhoneNumberBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class ChangePhoneNumberActivity : Hilt_ChangePhoneNumberActivity() {

    private lateinit var binding: ActivityChangePhoneNumberBinding
    /**
     * Scoped to this activity, so it survives configuration changes, and the observers below are
     * reattached to it on every onCreate.
     */
    private val viewModel: PhoneVerificationViewModel by viewModels()

    /**
     * Stores the number together with the verified flag; it runs only from the success observer.
     */
    private fun persistPhoneNumber(phoneNumber: String, phoneCountryCode: String) {
        userPrefHelper.setPhoneNumber(phoneNumber, phoneCountryCode)
        userPrefHelper.setPhoneVerified(true) // Phone verified state is true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Adding the verification step to the back stack lets a back press pop it and return to
        // the input step with the reverse animations.
        viewModel.phoneVerificationEvent.observe(this) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                )
                .replace(
                    R.id.fragment_container,
                    VerifyPhoneFragment.newInstance(it, true)
                )
                .addToBackStack("VerifyPhoneFragment")
                .commit()
        }

        viewModel.phoneVerificationSuccessEvent.observe(this) { shouldShowMain ->
            // Perform the post-verification steps
            persistPhoneNumber(
                shouldShowMain.phoneVerification.phoneNumber,
                shouldShowMain.phoneVerification.phoneCC
            )
            // The result is set before finish so that the caller receives RESULT_OK.
            setResult(RESULT_OK)
            finish() // Close the activity
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }

        // Only on first creation; after recreation the fragment manager restores its fragments,
        // and replacing here would reset that state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    PhoneNumberInputFragment.newInstance(
                        viewModel.getPhoneNumber(),
                        viewModel.getPhoneCountryCode(),
                        true
                    ),
                    "PhoneNumberInputFragment"
                )
                .commit()
        }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount > 0) {
                binding.toolbar.title = getString(R.string.title_enter_sms_code)
            } else {
                binding.toolbar.title = getString(R.string.title_phone_number)

            }
        }
        // The listener fires only on later back stack changes, so the title is set once here.
        // After recreation on the verify step, the depth is already 1.
        binding.toolbar.title = getString(
            if (supportFragmentManager.backStackEntryCount > 0) R.string.title_enter_sms_code
            else R.string.title_phone_number
        )
    }

    override fun onBackPressed() {
        // For example, on the verify step the depth is 1, so the entry is popped. At depth 0 the
        // activity closes instead.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
            overridePendingTransition(
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
    }
}
