/*
 * Opens the system app-details settings screen for this app's own package and passes back whatever
 * result code and intent that screen returns, unchanged.
 */
package com.solveren.tise.contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class ContractAppSettings : ActivityResultContract<Void?, ActivityResult?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        // The package: URI scheme selects which app's details page the settings screen shows.
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + context.packageName)
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
