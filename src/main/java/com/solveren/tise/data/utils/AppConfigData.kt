/*
 * Groups app version and build, OS version fields, device model, vendorName and tiseURL into one
 * value.
 */
package com.solveren.tise.data.utils

data class AppConfigData(
    val versionName: String,
    val versionRelease: String,
    val versionSdkInt: Int,
    val deviceModel: String,
    val appVersion: String,
    val appBuild: String,
    val vendorName: String,
    val tiseURL: String
)
