/*
 * Hosts the settings screen: on first creation it puts the main settings fragment into the
 * container, then stacks sub-settings fragments over it on demand, each with a back-stack entry,
 * so back pops them before the activity finishes. Profile photo changes are handed to the injected
 * ProfilePhotoUpdater, and its outcome comes back through onProfilePhotoUpdateResult. That method
 * shows a message bar and, on success with a url, sets the activity result carrying the parsed
 * Uri. Navigation to other screens and launch-link handling come from SettingsActivityCallbacks,
 * which the entry point annotation names as the base.
 */
package com.solveren.tise.settings.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.solveren.tise.R
import com.solveren.tise.databinding.ActivitySettingsBinding
import com.solveren.tise.settings.view.fragments.SettingsFragment
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsFragment
import com.solveren.tise.settings.view.fragments.subsettings.SubSettingsType
import com.solveren.tise.settings.view.helper.profilephoto.ProfilePhotoUpdater
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.MessageBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(SettingsActivityCallbacks::class)
class SettingsActivity : Hilt_SettingsActivity(), ProfilePhotoUpdater.Callback {

    companion object {
        /**
         * Extra key in the result Intent; the value stored under it is a Uri, not a String, so
         * callers must read it as a Parcelable.
         */
        const val RESULT_UPDATED_PROFILE_PICTURE_URI = "_updated_profile_picture_uri"
    }

    private lateinit var binding: ActivitySettingsBinding

    @Inject
    lateinit var profilePhotoUpdater: ProfilePhotoUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on a fresh start: after recreation the fragment manager restores SettingsFragment
        // itself, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            showSettingsFragment()
        }
    }

    /**
     * Creates and displays [SettingsFragment].
     */
    private fun showSettingsFragment() {
        // Replace leaves SettingsFragment as the only fragment in the container; allowing state
        // loss keeps the commit from throwing if state has already been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, SettingsFragment.newInstance(), "SettingsFragment")
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // With a sub-settings fragment on the back stack, back pops only that fragment; with none,
        // the activity finishes and plays the reverse of the forward slide.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            finish()
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
        }
    }

    /**
     * Launches the update profile photo process
     */
    override fun showUpdateProfilePhotoBottomSheet() {
        profilePhotoUpdater.initiate()
    }

    /**
     * Displays sub setting fragment according to [SubSettingsType] provided.
     *
     * @param settingType [SubSettingsType]
     */
    override fun onSubSettingSelected(settingType: SubSettingsType) {
        supportFragmentManager.beginTransaction().apply {
            // The first pair animates this add, the second pair plays when back pops it, so the
            // pop slides out to the right.
            setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
            // Added, not replaced, so SettingsFragment stays underneath with its view intact and
            // reappears when this entry is popped.
            add(R.id.fragment_container, SubSettingsFragment.newInstance(settingType))
            addToBackStack(null)
            commit()
        }

    }

    /**
     * Returns this activity itself as its ComponentActivity.
     */
    override fun getActivityInstance(): ComponentActivity {
        return this
    }

    /**
     * Profile update callback from [ProfilePhotoUpdater]. Shows the outcome and, when a new url is
     * given, sets it as the [Activity.RESULT_OK] result of this activity.
     */
    override fun onProfilePhotoUpdateResult(success: Boolean, url: String?) {
        if (success) {
            MessageBar(this)
                .show(
                    IconMessage(
                        getString(R.string.profile_picture_updated),
                        IconMessage.Type.SUCCESS
                    ),
                    findViewById<View>(android.R.id.content) as ViewGroup
                )
            // The result is set only when success comes with a url; success without a url and any
            // failure leave the activity result unchanged.
            url?.let { vUrl ->
                Intent().also { intent ->
                    intent.putExtra(RESULT_UPDATED_PROFILE_PICTURE_URI, Uri.parse(vUrl))
                    setResult(Activity.RESULT_OK, intent)
                }
            }
        } else {
            MessageBar(this)
                .show(
                    IconMessage(
                        getString(R.string.something_went_wrong),
                        IconMessage.Type.ERROR
                    ),
                    findViewById<View>(android.R.id.content) as ViewGroup
                )
        }
    }

}
