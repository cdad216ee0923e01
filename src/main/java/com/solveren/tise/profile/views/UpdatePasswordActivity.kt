/*
 * Lets the user enter a new password twice, sends both to UpdatePasswordViewModel and closes with
 * RESULT_OK once the view model reports success. Each edit in either field forwards the current
 * pair to the view model, and its passwordsValid output enables or disables the update button. The
 * updateInProgress output shows or hides a progress bar, and error events show a message bar over
 * the content view. Validation and the update itself live in the view model; this screen only
 * renders what it observes and forwards input.
 */
package com.solveren.tise.profile.views

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.components.base.AbsReAuthActivity
import com.solveren.tise.databinding.ActivityUpdatePasswordBinding
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.kotlinext.onTextChanged
import com.solveren.tise.kotlinext.toggleSoftKeyBoard
import com.solveren.tise.profile.viewmodel.UpdatePasswordViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation argument names AbsReAuthActivity as the superclass behind
 * Hilt_UpdatePasswordActivity.
 */
@AndroidEntryPoint(AbsReAuthActivity::class)
class UpdatePasswordActivity : Hilt_UpdatePasswordActivity<UpdatePasswordViewModel>() {

    private lateinit var binding: ActivityUpdatePasswordBinding

    override val viewModel: UpdatePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before initToolbar and the listeners below read it.
        binding = ActivityUpdatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()

        viewModel.event.observe(this){
            when(it) {
                is UpdatePasswordViewModel.Event.Success -> {
                    // The caller sees RESULT_OK only here; other ways out leave the default
                    // result.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is UpdatePasswordViewModel.Event.Error -> {
                    MessageBar(this).show(
                        IconMessage(
                            it.error?: getString(R.string.something_went_wrong),
                            type = IconMessage.Type.ERROR
                        ),
                        findViewById(android.R.id.content)
                    )
                }
            }
        }
        viewModel.updateInProgress.observe(this) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.passwordsValid.observe(this) {
            binding.btnUpdate.isEnabled = it
        }
        binding.run {
            // Both fields call one helper, so the view model always gets the full current pair,
            // even when only the confirm field changed.
            password.onTextChanged { notifyPasswordChange() }
            confirmPassword.onTextChanged { notifyPasswordChange() }
            btnUpdate.setOnClickListener {
                // The keyboard is closed before the request so the progress bar and any message
                // bar stay visible.
                hideSoftKeyboard()
                viewModel.updatePassword(password.text.toString(), confirmPassword.text.toString())
            }
            // Tapping a hint label focuses its field and opens the keyboard
            tvHintPass.setOnClickListener {
                password.requestFocus()
                toggleSoftKeyBoard(true, password)
            }
            tvHintConfirmPass.setOnClickListener {
                confirmPassword.requestFocus()
                toggleSoftKeyBoard(true, confirmPassword)
            }
        }
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }
    }

    private fun notifyPasswordChange() {
        viewModel.onPasswordsChanged(binding.password.text.toString(), binding.confirmPassword.text.toString())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide-out animation replaces the default exit transition of the finish started by
        // super.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
