/*
 * Lets the user edit a bio and submit it through UpdateBioViewModel, which supplies the starting
 * text, reports progress and emits a success or error event. Success returns RESULT_OK to the
 * caller and closes the screen, while an error keeps the screen open and shows a message bar.
 */
package com.solveren.tise.profile.views

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityUpdateBioBinding
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.profile.viewmodel.UpdateBioViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class UpdateBioActivity : Hilt_UpdateBioActivity() {

    private val viewModel: UpdateBioViewModel by viewModels()
    private lateinit var binding: ActivityUpdateBioBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpdateBioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.event.observe(this) {
            when(it){
                is UpdateBioViewModel.Event.Success -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is UpdateBioViewModel.Event.Error -> {
                    // An error event with a null message falls back to the generic
                    // something_went_wrong string.
                    MessageBar(this).show(
                        IconMessage(it.error ?: getString(R.string.something_went_wrong), IconMessage.Type.ERROR),
                        findViewById(android.R.id.content)
                    )
                }
            }
        }

        viewModel.updateInProgress.observe(this) {
            // GONE, not INVISIBLE, so the bar takes no layout space when idle.
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        binding.etBio.setText(viewModel.currentBio)

        binding.btnUpdate.setOnClickListener {
            hideSoftKeyboard()
            // The field text is sent untrimmed, and the button stays enabled during an update, so
            // each tap calls updateBio.
            viewModel.updateBio(binding.etBio.text.toString())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed, so the left and right animations replace the
        // default transition of the finishing activity.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
