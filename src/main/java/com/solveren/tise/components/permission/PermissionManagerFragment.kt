/*
 * Fragment base that acts as its own PermissionManager callbacks; the manager is created in
 * onCreate so its launchers are registered before the fragment starts, and it always re-requests
 * after settings.
 */
package com.solveren.tise.components.permission

import android.content.Context
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

abstract class PermissionManagerFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId),
    PermissionManager.Callbacks {

    protected lateinit var permissionManager: PermissionManager

    override fun getActivityResultCaller() = this
    /**
     * Null while the fragment is detached, in which case both dialogs return without showing.
     */
    override fun getCallerContext(): Context? = context
    override fun reRequestPermissionAfterSettings() = true
    override fun showRequestPermissionRationale(permission: String): Boolean {
        // With no attached activity this returns false, which routes a denial to the settings
        // dialog instead of the rationale dialog.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity ?: return false, permission)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionManager = PermissionManager(this)
    }
}
