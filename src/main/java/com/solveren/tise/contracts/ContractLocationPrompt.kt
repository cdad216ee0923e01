/*
 * Launches LocationPromptActivity, turning the request's two flags into an extra and an intent
 * action. It reports only whether the prompt ended with RESULT_OK.
 */
package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.activities.LocationPromptActivity

class ContractLocationPrompt : ActivityResultContract<LocationPromptLaunchRequest, Boolean>() {
    override fun createIntent(context: Context, input: LocationPromptLaunchRequest): Intent {
        val intent = Intent(context, LocationPromptActivity::class.java)
        // The extra is added only when true, so in the false case the activity sees no extra at
        // all.
        if (input.noAutomaticLocation) {
            intent.putExtra("_no_automatic_location", input.noAutomaticLocation)
        }
        // The mandatory flag travels as the intent action rather than as an extra.
        if (input.mandatory) {
            intent.action = "_mandatory"
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
