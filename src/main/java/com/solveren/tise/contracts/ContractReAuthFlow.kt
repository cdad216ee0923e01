/*
 * Starts ReAuthActivity with the ReAuthData carried by a ReAuthRequiredException, and reports true
 * only when the activity finishes with RESULT_OK.
 */
package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.data.utils.exception.ReAuthRequiredException
import com.solveren.tise.reauth.view.ReAuthActivity

class ContractReAuthFlow : ActivityResultContract<ReAuthRequiredException.ReAuthData, Boolean>() {

    override fun createIntent(context: Context, input: ReAuthRequiredException.ReAuthData): Intent {
        return Intent(context, ReAuthActivity::class.java)
            .apply {
                putExtra("_extra_re_auth_data", input)
            }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The result intent is ignored, and any other code, including cancellation, returns false.
        return resultCode == Activity.RESULT_OK
    }

}
