/*
 * Reports the platform vendor as google when Commons.isGmsAvailable is true, and as an empty
 * string otherwise.
 */
package com.solveren.tise.utils

import android.content.Context
import com.solveren.tise.utils.Commons.isGmsAvailable

object PlatformCommons {

    fun getPlatformVendorName(context: Context): String {
        return if (isGmsAvailable(context)) "google" else ""
    }
}
