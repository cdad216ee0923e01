/*
 * Hosts a flow of fragments inside a BottomSheetWrapper, which finishes the activity once the
 * sheet hides. onCreate inflates the layout, can size it to the screen height minus the action
 * bar, and wires back-stack and back-press handling. navigateToFragment pushes fragments onto the
 * back stack. Each change there runs onTopFragmentChanged, which refreshes the header title and
 * the back callback. binding is set in onCreate, so navigateToFragment must not run before
 * super.onCreate.
 */
package com.solveren.tise.components.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityBottomSheetFlowBinding
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.widgets.BottomSheetWrapper

abstract class BaseBottomSheetFlowActivity : BaseAppCompatActivity() {
    /** Set to false to make content take only wrap content height (make change to root layout). */
    open fun getShouldTakeFullHeight() = true

    /**
     * Set to true if [bottomSheetWrapper] should have transparent background color and
     * no header until user navigate to to child fragment,
     * so its background & header is set on every [navigateToFragment] call.
     */
    open fun getHideBackgroundIfNoFragmentIsAttached() = false

    /**
     * Every path that hides the sheet through this wrapper, whether back press or the close
     * button, ends in finish().
     */
    open val bottomSheetWrapper by lazy {
        BottomSheetWrapper(
            object : BottomSheetWrapper.Callback() {
                override fun onHideBottomSheet() {
                    finish()
                }
            }
        )
    }

    /**
     * Starts enabled; while enabled, back hides the whole sheet instead of popping a fragment.
     * onTopFragmentChanged toggles it.
     */
    protected val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            bottomSheetWrapper.hideBottomSheet()
        }
    }

    protected lateinit var binding: ActivityBottomSheetFlowBinding

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBottomSheetFlowBinding.inflate(layoutInflater)
        setContentView(bottomSheetWrapper.wrapInBottomSheet(context = this, binding.root))

        // For example, a 2000px screen with a 150px action bar gives a 1850px root; with no action
        // bar height, the height is left unchanged.
        if (getShouldTakeFullHeight()) {
            // Take the screen height minus the action bar height.
            ExtensionUtils.getActionBarHeight(context = this)
                ?.let { actionBarHeight ->
                    binding.root.layoutParams.height =
                        ExtensionUtils.fetchScreenHeight(windowManager) - actionBarHeight
                }
        }

        // Stays hidden until the first navigateToFragment call restores the background and header.
        if (getHideBackgroundIfNoFragmentIsAttached()) {
            binding.root.background = null
            binding.layoutHeader.visibility = View.GONE
        }

        // Fires on pushes from navigateToFragment and on pops alike, keeping the title and back
        // handling in step with the top fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            onTopFragmentChanged()
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.imgClose.setOnClickListener { bottomSheetWrapper.hideBottomSheet() }
    }

    @CallSuper
    open fun onTopFragmentChanged() {
        backPressedCallback.isEnabled = isBackPressedCallbackEnabledOnFragmentChanged()
        // The title becomes null when the top fragment is not a BaseFragmentInBottomSheetFlow.
        binding.textHeader.text =
            (ExtensionUtils.getFragmentOnTop(supportFragmentManager) as? BaseFragmentInBottomSheetFlow)
                ?.getTitle()
    }

    /** Return true to only close bottom sheet when back is pressed. */
    open fun isBackPressedCallbackEnabledOnFragmentChanged() =
        supportFragmentManager.backStackEntryCount == 1

    /**
     * With one entry, back closes the sheet. With zero or more than one, the callback is disabled,
     * so back pops the fragment stack.
     */
    protected fun navigateToFragment(
        fragment: Fragment,
        tag: String,
    ) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
            .apply {
                // The first fragment appears without slide animations; later ones slide in from
                // the right and reverse when popped.
                if (supportFragmentManager.backStackEntryCount != 0) {
                    setCustomAnimations(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right,
                    )
                }
            }
            .replace(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
        // commit() is asynchronous, so the back-stack count and header title update later, through
        // the listener.
        fragmentTransaction.commit()

        // The null check limits this to the first navigation after onCreate cleared the
        // background.
        if (getHideBackgroundIfNoFragmentIsAttached() && binding.root.background == null) {
            binding.root.setBackgroundResource(R.drawable.bg_bottom_sheet_rounded)
            binding.layoutHeader.visibility = View.VISIBLE
        }
    }
}
