package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.settings.view.PreferencesActivity

/**
 * Opens the preferences screen at the step of the given [PrefType]; true when the preferences
 * were saved.
 */
class ContractUpdatePreferences : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, @PrefType.PrefTypes input: String): Intent {
        return Intent(context, PreferencesActivity::class.java).putExtra("pref_type", input)
    }

    /**
     * Only RESULT_OK, set when the preferences were saved, gives true.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
