/*
 * Lets the user edit a username and save it through UpdateUsernameViewModel. Each text change goes
 * to the view model, and the activity mirrors the view model's LiveData onto the views: a validity
 * icon, the progress bar and whether the update button is enabled. Tapping update hides the
 * keyboard and sends the text. The view model's event stream then either reports success and
 * closes the screen, or shows an error and keeps it open.
 */
package com.solveren.tise.profile.views

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityUpdateUsernameBinding
import com.solveren.tise.kotlinext.hideSoftKeyboard
import com.solveren.tise.kotlinext.onTextChanged
import com.solveren.tise.profile.viewmodel.UpdateUsernameViewModel
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class UpdateUsernameActivity : Hilt_UpdateUsernameActivity() {

    private val viewModel: UpdateUsernameViewModel by viewModels()

    private lateinit var binding: ActivityUpdateUsernameBinding

    private fun setUsernameValid(isValid: Boolean) {
        // Only the end-side compound drawable is set; passing 0 for the other three slots leaves
        // them empty.
        val mDrawable: Int = if (isValid) R.drawable.ic_approved else R.drawable.ic_input_error
        binding.username.setCompoundDrawablesWithIntrinsicBounds(0, 0, mDrawable, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateUsernameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel.event.observe(this, Observer {
            when (it) {
                is UpdateUsernameViewModel.Event.Success -> {
                    // With the "_opened_from_ul" extra set, a success bar is shown and the
                    // activity finishes once the bar times out or is dismissed; otherwise
                    // RESULT_OK is returned immediately. Comparing with `== true` treats a null
                    // intent as false.
                    if (intent?.getBooleanExtra("_opened_from_ul", false) == true) {
                        val messageBar = MessageBar(this)
                        messageBar.show(
                            IconMessage(
                                getString(R.string.username_updated),
                                type = IconMessage.Type.SUCCESS
                            ),
                            findViewById<ViewGroup>(android.R.id.content),
                            onTimeout = {
                                finish()
                            },
                            onDismiss = {
                                finish()
                            }
                        )
                    } else {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
                is UpdateUsernameViewModel.Event.Error -> {
                    // Errors leave the screen open for another try; a null error text falls back
                    // to the generic string.
                    val messageBar = MessageBar(this)
                    messageBar.show(
                        IconMessage(
                            it.error ?: getString(R.string.something_went_wrong),
                            type = IconMessage.Type.ERROR
                        ),
                        findViewById<ViewGroup>(android.R.id.content)
                    )
                }
            }
        })
        viewModel.isUsernameValid.observe(this, Observer {
            setUsernameValid(it)
        })

        viewModel.updateInProgress.observe(this, Observer {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        })

        viewModel.canUpdate.observe(this, Observer {
            binding.btnUpdate.isEnabled = it
        })
        // The listener is attached before the prefill below, so setting the current username also
        // goes through onUsernameChanged and seeds validity and canUpdate.
        binding.username.onTextChanged {
            viewModel.onUsernameChanged(binding.username.text)
        }
        binding.username.setText(viewModel.currentUsername)
        binding.btnUpdate.setOnClickListener {
            hideSoftKeyboard(this)
            viewModel.onUpdateUsername(binding.username.text.toString())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the left-to-right animation replaces the default exit transition.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
