/*
 * The content view sits in a bottom sheet sized to the screen height, starting at the methods
 * fragment. navigateTo pushes each step onto the back stack, so back pops steps until none remain;
 * only then does backPressedCallback hide the sheet. Finishing or aborting sets the result, hides
 * the sheet, and the activity finishes once the sheet reports it is hidden.
 */
package com.solveren.tise.verification

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityIdentityVerificationBinding
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.profile.email.view.UpdateEmailFragment
import com.solveren.tise.verification.methods.view.IdentityVerificationMethodsFragment
import com.solveren.tise.widgets.BottomSheetWrapper
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the identity verification flow inside a bottom sheet and handles the
 * interactions of its fragments through [AbsIdentityVerificationFragment.Callback].
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class IdentityVerificationActivity : Hilt_IdentityVerificationActivity(),
    AbsIdentityVerificationFragment.Callback, UpdateEmailFragment.Callback {

    private lateinit var binding: ActivityIdentityVerificationBinding

    private val bottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideByDragging() {}

            // finish() runs only after the sheet is hidden, so onAbort and onFinishFlow both close
            // the activity through this path with their result already set.
            override fun onHideBottomSheet() {
                finish()
            }

            override fun onTouchOutside() {}
        })
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            bottomSheetWrapper.hideBottomSheet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = ActivityIdentityVerificationBinding.inflate(layoutInflater)

        setContentView(
            bottomSheetWrapper.wrapInBottomSheet(
                context = this,
                view = binding.root
            )
        )

        // Keep the bottom sheet (binding.root) at the full screen height.
        binding.root.layoutParams.height =
            ExtensionUtils.fetchScreenHeight(windowManager)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        supportFragmentManager.addOnBackStackChangedListener {
            // Enabled only at depth zero; with entries present the dispatcher falls through to the
            // fragment manager, which pops the top step.
            backPressedCallback.isEnabled = supportFragmentManager.backStackEntryCount == 0
        }

        if (savedInstanceState == null) {
            showMethodsFragment()
        } else {
            // After recreation the listener has not fired yet, so the enabled state is recomputed
            // from the restored back stack.
            backPressedCallback.isEnabled = supportFragmentManager.backStackEntryCount == 0
        }
    }

    private fun showMethodsFragment() {
        // This first step is not added to the back stack, so it is what remains once every step is
        // popped.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                IdentityVerificationMethodsFragment.newInstance(),
                "UserVerificationMethodsFragment"
            ).commitAllowingStateLoss()
    }

    override fun navigateTo(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
            replace(R.id.fragment_container, fragment, tag)
            // The last two animations play when this entry is popped, sliding the previous step
            // back in from the left.
            addToBackStack(tag)
        }.commit()
    }

    override fun onAbort() {
        setResult(Activity.RESULT_CANCELED)
        bottomSheetWrapper.hideBottomSheet()
    }

    override fun onBackNavigation() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onBackArrowPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun emailUpdatedSuccessfully() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onFinishFlow() {
        setResult(Activity.RESULT_OK)
        bottomSheetWrapper.hideBottomSheet()
    }

    override fun onRestartFlow() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, returning to the methods
        // fragment that was added outside the back stack.
        supportFragmentManager.popBackStack(
            null, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }
}
