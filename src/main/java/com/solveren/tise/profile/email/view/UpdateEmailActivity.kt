/*
 * Hosts the email update screen as a fragment and closes when that fragment reports back through
 * its callback. A successful update finishes with RESULT_OK. The back arrow finishes without
 * setting a result, so the caller receives the default cancelled result. Both exits play the same
 * left-to-right slide.
 */
package com.solveren.tise.profile.email.view

import android.app.Activity
import android.os.Bundle
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.databinding.ActivityUpdateEmailBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class UpdateEmailActivity : Hilt_UpdateEmailActivity(), UpdateEmailFragment.Callback {
    private lateinit var binding: ActivityUpdateEmailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragment = supportFragmentManager.beginTransaction()
        fragment.replace(R.id.fragment_container, UpdateEmailFragment.newInstance(), "UpdateEmailFragment")
        fragment.commit()
    }

    override fun emailUpdatedSuccessfully() {
        setResult(Activity.RESULT_OK)
        finish()
        // Called right after finish, this sets the animation used as the activity closes.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    override fun onBackArrowPressed() {
        finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
