/*
 * Turns request-code launches into an activity result contract: createIntent saves the request
 * code, and parseResult tags the result with it.
 */
package com.solveren.tise.utils

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class StartActivityForResultContract : ActivityResultContract<RequestIntent, ActivityResult>() {
    /**
     * Stays -1 until createIntent runs, and each launch overwrites it.
     */
    private var requestCode = -1
    override fun createIntent(context: Context, input: RequestIntent): Intent {
        requestCode = input.requestCode
        return input.intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(requestCode, resultCode, intent)
}
