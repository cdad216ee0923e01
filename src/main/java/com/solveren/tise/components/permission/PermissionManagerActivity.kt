/*
 * Activity base that acts as its own PermissionManager callbacks, supplying itself as result
 * caller and context, always re-requesting after settings, and creating the manager in onCreate so
 * its launchers are registered in time.
 */
package com.solveren.tise.components.permission

import android.os.Bundle

import androidx.core.app.ActivityCompat

import com.solveren.tise.activities.BaseAppCompatActivity

abstract class PermissionManagerActivity : BaseAppCompatActivity(),
    PermissionManager.Callbacks {

    protected lateinit var permissionManager: PermissionManager

    override fun getActivityResultCaller() = this
    override fun getCallerContext() = this
    override fun reRequestPermissionAfterSettings() = true
    override fun showRequestPermissionRationale(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionManager = PermissionManager(this)
    }
}
