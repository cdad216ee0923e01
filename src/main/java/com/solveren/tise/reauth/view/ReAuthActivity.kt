/*
 * Reads the re-auth request from the launching intent, picks one verification fragment for it and
 * hosts that fragment in the container until one of the ReAuthActivityCallback methods is called.
 * onCreate sets RESULT_CANCELED before anything else, so any finish that doesn't go through
 * onVerificationSucceeded reports cancel. onCloseButtonClicked and onVerificationSucceeded each
 * set their result and then finish.
 */
package com.solveren.tise.reauth.view

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.data.utils.exception.ReAuthRequiredException
import com.solveren.tise.data.utils.interceptors.privileged.PrivilegedSessionType
import com.solveren.tise.databinding.ActivityFragmentContainerBinding
import com.solveren.tise.reauth.view.fragment.ReAuthFacebookVerificationFragment
import com.solveren.tise.reauth.view.fragment.ReAuthPasswordVerificationFragment
import com.solveren.tise.reauth.view.fragment.code.ReAuthEmailVerificationFragment
import com.solveren.tise.reauth.view.fragment.code.ReAuthSmsVerificationFragment
import com.solveren.tise.reauth.view.helper.ReAuthActivityCallback
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks the user to prove who they are before a sensitive change goes through. The server names
 * the ways it accepts (in "_extra_re_auth_data"); the first one this app can do is shown. The
 * result is RESULT_OK once verified, RESULT_CANCELED when closed.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class ReAuthActivity : Hilt_ReAuthActivity(), ReAuthActivityCallback {
    private lateinit var binding: ActivityFragmentContainerBinding

    /**
     * Returning false keeps the base activity from showing its payout status on this screen.
     */
    override fun shouldShowPayoutStatus(): Boolean = false

    /**
     * Returning false keeps the base activity's in-app push banner off this screen.
     */
    override fun shouldShowInAppPushBanner(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set first so that every early finish, such as the missing-data path below, reports
        // cancel to the caller.
        setResult(Activity.RESULT_CANCELED)

        // Android 13 (TIRAMISU) adds the typed getParcelableExtra. Older versions use the
        // deprecated untyped call with a safe cast, so an extra of the wrong type gives null
        // rather than a crash.
        val reAuthData: ReAuthRequiredException.ReAuthData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_RE_AUTH_DATA, ReAuthRequiredException.ReAuthData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_RE_AUTH_DATA) as? ReAuthRequiredException.ReAuthData
            }
        // Null when there is no data, or when none of the requested types has a fragment.
        val fragment = reAuthData?.let { createFragment(it) }
        if (fragment == null) {
            // Nothing can be shown, so the activity closes at once with the cancel result set
            // above.
            finish()
            return
        }
        // A fragment restored after recreation is kept.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }

    /**
     * Walks requestedTypes in the server's order and returns the fragment for the first entry that
     * a branch matches. Example: [PASSWORD, SMS_CODE] gives the password fragment. An empty list,
     * or one with no matching entry, gives null.
     */
    private fun createFragment(data: ReAuthRequiredException.ReAuthData): Fragment? {
        // The server's description becomes the title of whichever fragment is chosen.
        val title = data.description
        for (type in data.requestedTypes) {
            when (type) {
                PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_SMS_CODE ->
                    return ReAuthSmsVerificationFragment.newInstance(title)
                PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_EMAIL_CODE ->
                    return ReAuthEmailVerificationFragment.newInstance(title)
                PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_PASSWORD ->
                    return ReAuthPasswordVerificationFragment.newInstance(title)
                PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_FACEBOOK ->
                    return ReAuthFacebookVerificationFragment.newInstance(title)
            }
        }
        return null
    }

    override fun onCloseButtonClicked() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onVerificationSucceeded() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Key under which callers put the ReAuthData; onCreate reads it back with the same key.
         */
        const val EXTRA_RE_AUTH_DATA = "_extra_re_auth_data"
    }
}
