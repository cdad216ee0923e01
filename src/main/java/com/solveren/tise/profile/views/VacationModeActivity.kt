/*
 * Shows and edits the user's vacation-mode setting: a switch, a personal message and a description
 * naming an end day. On create it asks the view model for the current state and renders each
 * result it posts. Data fills the fields, a message resets them and shows an error bar, and the
 * loading flag toggles the progress bar. Switch clicks go to the view model, whose events either
 * send the current switch and message back as a forced update or start a membership purchase and
 * turn the switch off. The switch and message are also sent, unforced, when the activity is
 * destroyed.
 */
package com.solveren.tise.profile.views

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.commons.getDateWithServerTimeStamp
import com.solveren.tise.databinding.ActivityVacationModeBinding
import com.solveren.tise.domain.model.user.VacationMode
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.profile.viewmodel.VacationModeViewModel
import com.solveren.tise.utils.Commons
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint(BaseAppCompatActivity::class)
class VacationModeActivity : Hilt_VacationModeActivity() {

    private lateinit var binding: ActivityVacationModeBinding
    private val viewModel: VacationModeViewModel by viewModels()

    private fun setupVacationMode(vacationMode: VacationMode?) {
        val message = vacationMode?.message ?: ""
        binding.inputPersonalMessage.setText(message)

        // The end date defaults to 14 days from today. An existing expiry replaces it, and an
        // unparseable server timestamp falls back to now.
        val startDate = Date()
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = startDate
        calendar.add(Calendar.DAY_OF_MONTH, 14)

        val expiresAt = vacationMode?.expiresAt
        binding.switchVacationMode.isChecked =
            if (expiresAt != null) {
                calendar.time = expiresAt.getDateWithServerTimeStamp() ?: Date()
                true
            } else {
                false
            }

        // Formats only day and month as two digits each, so 5 March becomes "05/03" and the year
        // is dropped.
        val day = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
        val month = String.format("%02d", (calendar.get(Calendar.MONTH) + 1))
        val endDate = "$day/$month"
        binding.textDesc.text = getString(R.string.vacation_mode_description, endDate)
    }

    private fun updateVacationMode(forceUpdate: Boolean = false) {
        val isEnabled = binding.switchVacationMode.isChecked
        val message = binding.inputPersonalMessage.text.toString()
        viewModel.updateVacationMode(isEnabled, message, forceUpdate)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so the current switch state and message text are sent
        // without forcing.
        updateVacationMode()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVacationModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The last trailing space is replaced by the member badge image
        val member = "${getString(R.string.vacation_mode)}  "
        // The span covers just the last character, from length-1 to length, so only the second
        // trailing space is drawn as the badge.
        binding.tvSwitchTitle.text = SpannableString(member).apply {
            setSpan(
                Commons.getResizedImageSpanFromResource(
                    this@VacationModeActivity,
                    R.drawable.ic_member_badge,
                    R.dimen._22px,
                    R.dimen._22px,
                    -1
                ),
                member.length - 1,
                member.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        binding.switchVacationMode.setOnClickListener {
            viewModel.onVacationModeClicked(binding.switchVacationMode.isChecked)
        }

        viewModel.vacationMode.observe(this) { result ->
            result.data?.let(::setupVacationMode)
            result.message?.let {
                // An error resets the screen to defaults: empty message, switch off and the 14-day
                // date.
                setupVacationMode(null)
                showErrorMessageBar(it)
            }
            binding.progressBar.visibility = if (result.loading) View.VISIBLE else View.GONE
        }

        viewModel.event.observe(this) {
            if (it == VacationModeViewModel.Event.UpdateVacationMode) {
                updateVacationMode(true)
            } else {
                // Every event other than UpdateVacationMode starts a membership purchase, and the
                // switch is then turned back off.
                startMembershipPurchase()
                binding.switchVacationMode.isChecked = false
            }
        }
        viewModel.getVacationMode()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
