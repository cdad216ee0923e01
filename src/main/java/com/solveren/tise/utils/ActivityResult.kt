/*
 * Bundles an activity result: request code, result code and optional Intent data.
 */
package com.solveren.tise.utils

import android.content.Intent

data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
