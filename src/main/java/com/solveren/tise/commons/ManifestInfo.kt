package com.solveren.tise.commons

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Reads the app's own entries from its manifest.
 */
object ManifestInfo {

    /**
     * The application's meta-data, or null when it has none or the package can't be read.
     */
    fun getApplicationMetadata(context: Context): Bundle? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * The application's icon resource id, 0 when none is set.
     */
    fun getIconId(context: Context): Int = context.applicationInfo.icon
}
