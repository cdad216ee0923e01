/*
 * Starts MediaPickerActivity with the whole request parcelled under a single extra, and returns
 * the list of picked Uris or null.
 */
package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.activities.MediaPickerActivity
import java.util.ArrayList

/**
 * Launch contract for use with the traditional ActivityResult API
 * Launches MediaPickerActivity
 */
class ContractMediaPicker : ActivityResultContract<MediaPickerLaunchRequest, ArrayList<Uri>?>() {
    override fun createIntent(context: Context, input: MediaPickerLaunchRequest): Intent {
        val intent = Intent(context, MediaPickerActivity::class.java)
        intent.putExtra("_media_request", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<Uri>? {
        // The list is read before the result code is checked. Null comes back on any non-OK result
        // or when "media_result" is absent, so an empty list can only arrive with RESULT_OK.
        val result = intent?.getParcelableArrayListExtra<Uri>("media_result")
        return if (resultCode == Activity.RESULT_OK && result != null) {
            result
        } else null
    }
}
