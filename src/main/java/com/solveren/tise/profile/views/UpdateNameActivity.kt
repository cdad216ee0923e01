/*
 * Lets the user edit their first and last name, with UpdateNameViewModel holding the state and
 * doing the save. The activity sends each field edit and the update tap to the view model, and
 * observes three LiveData streams: button enablement, progress visibility, and one-off events. A
 * Success event ends the screen in one of two ways, chosen by an intent extra. An Error event only
 * shows a message.
 */
package com.solveren.tise.profile.views

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityUpdateNameBinding
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.kotlinext.onTextChanged
import com.solveren.tise.profile.viewmodel.UpdateNameViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_UpdateNameActivity as a subclass of BaseAppCompatActivity, so this activity
 * inherits from it through the generated class.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class UpdateNameActivity : Hilt_UpdateNameActivity() {

    private val viewModel : UpdateNameViewModel by viewModels()
    private lateinit var binding : ActivityUpdateNameBinding

    companion object {
        /**
         * Intent extra key. When it is true, success shows a confirmation bar instead of returning
         * a result; when it is absent, it reads as false.
         */
        const val EXTRA_OPENED_FROM_UL = "_opened_from_ul"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.updateBtnEnabled.observe(this) {enabled ->
            binding.btnUpdate.isEnabled = enabled
        }
        viewModel.updateInProgress.observe(this) {inProgress ->
            binding.progressBar.isVisible = inProgress
        }
        // Events arrive as one LiveData value. Any type other than Success or Error is ignored.
        viewModel.event.observe(this) {event ->
            if(event is UpdateNameViewModel.Event.Success){
                // When opened from a link, confirm with a message and close once it goes away
                if(intent?.getBooleanExtra(EXTRA_OPENED_FROM_UL, false) == true){
                   MessageBar(this@UpdateNameActivity).show(IconMessage(getString(R.string.name_updated), IconMessage.Type.SUCCESS), findViewById<ViewGroup>(android.R.id.content),
                        onDismiss = {
                            finish()
                        },
                        onTimeout = {
                            finish()
                        }
                   )
                }else {
                    // Returns RESULT_OK with no data intent to a caller that started this screen
                    // for a result.
                    setResult(RESULT_OK)
                    finish()
                }
            }else if(event is UpdateNameViewModel.Event.Error){
                // The screen stays open after an error, so the user can correct the names and tap
                // update again.
                MessageBar(this@UpdateNameActivity).show(IconMessage(event.error, IconMessage.Type.ERROR), findViewById<ViewGroup>(android.R.id.content))
            }
        }
        binding.btnUpdate.setOnClickListener {
            hideSoftKeyboard()
            viewModel.updateName()
        }
        binding.firstName.onTextChanged {
            viewModel.onFirstNameChanged(binding.firstName.text.toString())
        }
        binding.lastName.onTextChanged {
            viewModel.onLastNameChanged(binding.lastName.text.toString())
        }

        // Prefills the fields with the current names after the text listeners are attached. If
        // setText triggers those listeners, the view model also receives these initial values.
        binding.firstName.setText(viewModel.getCurrentFirstName())
        binding.lastName.setText(viewModel.getCurrentLastName())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super, so the left-to-right transition applies to this finishing activity.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

}
