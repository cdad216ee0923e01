/*
 * Pairs an Intent with an Int request code.
 */
package com.solveren.tise.utils

import android.content.Intent

data class RequestIntent(val requestCode: Int, val intent: Intent)
