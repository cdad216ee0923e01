/*
 * Hosts the report flow for one resource. It reads the resource type and id from the launching
 * intent, hands them to ReportViewModel, and swaps fragments in a single container as the view
 * model emits events. The first screen is ReportResourceFragment, and a comment-input event pushes
 * ReportCommentInputFragment onto the back stack. While that entry exists, the back-stack listener
 * shows a back arrow and disables the activity's own back callback. A success event ends the
 * activity with RESULT_OK and a message under RESULT_MESSAGE, while an error event only shows a
 * MessageBar.
 */
package com.solveren.tise.report.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityReportBinding
import com.solveren.tise.domain.model.report.ReportReason
import com.solveren.tise.domain.model.report.ReportResourceType
import com.solveren.tise.report.viewmodel.ReportViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class ReportActivity : Hilt_ReportActivity() {

    /**
     * Assigned only after both intent extras are read, so the early finish paths never inflate the
     * layout.
     */
    private lateinit var binding: ActivityReportBinding
    private val viewModel: ReportViewModel by viewModels()

    override fun shouldShowPayoutStatus(): Boolean {
        return false
    }

    /**
     * Starts enabled so that back on the first screen closes the activity; the back-stack listener
     * and the restore branch in onCreate switch it.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be the exact name of a ReportResourceType constant for valueOf; a missing
        // extra ends the activity before any layout is set.
        val resourceType: ReportResourceType = intent?.getStringExtra("resourceType")
            ?.let { typeValue ->
                ReportResourceType.valueOf(typeValue)
            } ?: run {
            finish()
            return
        }

        val resourceId: String = intent?.getStringExtra("resourceId") ?: run {
            finish()
            return
        }

        binding = ActivityReportBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Routed through the dispatcher, so the arrow pops the comment fragment when one is
        // stacked and otherwise reaches the enabled callback, which finishes.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnClose.setOnClickListener { finish() }

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
        // The activity-level back callback only closes the screen when no fragment is on the back stack
        supportFragmentManager.addOnBackStackChangedListener {
            // With an empty back stack the icon is cleared, so the first screen shows no back
            // arrow.
            binding.toolbar.navigationIcon = if (supportFragmentManager.backStackEntryCount != 0) {
                ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
            } else {
                null
            }
            backPressedCallback.isEnabled = supportFragmentManager.backStackEntryCount == 0
        }

        // Both values have passed the null checks above, so the view model never receives a
        // missing type or id here.
        viewModel.resourceType = resourceType
        viewModel.setResourceId(resourceId)

        viewModel.event.observe(this) { consumableEvent ->
            when (val event = consumableEvent) {
                is ReportViewModel.Event.ReportCommentInput -> {
                    navigateToReportInputFragment(
                        event.selectedReportReason,
                        event.resourceType
                    )
                }
                is ReportViewModel.Event.ReportSuccess -> {
                    var successMessage = when (event.type) {
                        ReportResourceType.USER -> {
                            viewModel.getCurrentUserEmailAddress()?.let { email ->
                                if (email.isEmpty())
                                    getString(R.string.report_spam_success)
                                else
                                    getString(R.string.user_report_confirmation).replace(":userEmail", email)
                            } ?: run { getString(R.string.report_spam_success) }
                        }
                        else -> {
                            getString(R.string.report_spam_success)
                        }
                    }
                    // The caller reads the confirmation text from the result intent under
                    // RESULT_MESSAGE.
                    val result = Intent()
                    result.putExtra(RESULT_MESSAGE, successMessage)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
                is ReportViewModel.Event.ReportError -> {
                    // A literal message wins, then a string resource id, then the generic
                    // something_went_wrong text.
                    val error = event.message ?: event.messageId?.let { getString(it) }
                    ?: getString(R.string.something_went_wrong)
                    showMessage(error, IconMessage.Type.ERROR)
                }
                is ReportViewModel.Event.Cancel -> {
                    finish()
                }
            }
        }

        // After recreation, the fragment manager restores the fragments itself, so only the
        // callback's enabled state is synced to the restored back stack.
        if (savedInstanceState == null) {
            showReportResourceFragment()
        } else {
            backPressedCallback.isEnabled = supportFragmentManager.backStackEntryCount == 0
        }
    }

    private fun showReportResourceFragment() {
        // Runs only on the first onCreate, not on recreation, and replaces whatever the container holds.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container,
                ReportResourceFragment.newInstance(),
                "ReportResourceFragment")
            .commitAllowingStateLoss()
    }

    private fun navigateToReportInputFragment(selectedReportReason: ReportReason, resourceType: ReportResourceType) {
        supportFragmentManager.beginTransaction().apply {
            // The first two animations play when the input fragment enters, and the last two play
            // when it is popped back off.
            this.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            replace(R.id.fragment_container,
                ReportCommentInputFragment.newInstance(resourceType, selectedReportReason),
                "ReportCommentInput")
            // Pressing back returns to the reason list instead of closing the activity.
            addToBackStack("ReportCommentInput")
            commit()
        }
    }

    /**
     * The two callbacks default to null, and the only caller passes neither.
     */
    private fun showMessage(
        message: String,
        type: IconMessage.Type,
        onClick: (() -> Unit)? = null,
        onTimeout: (() -> Unit)? = null
    ) {
        // The bar is attached to the window's content root rather than to a view in the binding.
        MessageBar(this).show(
            IconMessage(message, type),
            findViewById<ViewGroup>(android.R.id.content),
            onClick = onClick,
            onTimeout = onTimeout
        )
    }

    override fun finish() {
        super.finish()
        // Every exit path ends here, so each one slides away with exit_from_top; the 0 means the
        // screen underneath gets no enter animation.
        overridePendingTransition(0, R.anim.exit_from_top)
    }

    companion object {
        /**
         * Intent extra key under which the success message is returned to the caller.
         */
        const val RESULT_MESSAGE = "result_message"
    }
}
