/*
 * Drives a permission request from start to finish through the caller's Callbacks.
 * requestPermissions stores the MultiplePermissionRequest, then either reports success at once or
 * launches the system request for only the permissions not yet granted. The result ends in
 * onPermissionsGranted or, for the first denied permission, in a rationale dialog that re-requests
 * or a settings dialog that opens the app settings, whose result is checked again. The stored
 * request and the showingDialog flag are shared by all these steps, and both launchers are
 * registered during construction, so the object must be created before the caller reaches the
 * started state.
 */
package com.solveren.tise.components.permission

import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.appcompat.app.AlertDialog

import com.solveren.tise.R
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.contracts.ContractAppSettings
import com.solveren.tise.utils.Commons

/**
 * Helper class to request permissions in a helpful rationale way.
 * Different permissions require different rationale and required message that explains why it is required.
 *
 * 1. When a permission is denied and the system allows it, a rationale dialog with the permission's rationale
 * message is shown; otherwise a dialog with the permission's required message offers to open the application settings.
 * 2. After permissions are granted, onPermissionsGranted is called.
 * If the user cancels one of the dialogs, a callback of onPermissionsCancelled is called.
 * There is an option provided to re-request permissions after changing them in setting.
 *
 * How to use:
 * 1. Create an instance of [MultiplePermissionRequest] and add your permissions easily through its builder class.
 * 2. Pass that instance to `PermissionManager.requestPermissions()` method.
 */
class PermissionManager(private val callbacks: Callbacks) {

    private var permissionsRequest: MultiplePermissionRequest? = null

    /**
     * If getActivityResultCaller returns null, this is null and every launch through it does
     * nothing. Only the first denied name in the result map is handled, and the early return
     * leaves showingDialog true until a dialog button clears it.
     */
    private val resultMultiplePermissionRequestLauncher =
        callbacks.getActivityResultCaller()?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
            for ((key, value) in permissions) {
                if (!value) {
                    if (callbacks.showRequestPermissionRationale(key))
                        showPermissionsRationaleDialog(key)
                    else
                        showSettingsDialog(key)
                    return@registerForActivityResult
                }
            }
            showingDialog = false
            // An empty result map while permissions are still missing counts as cancellation; if
            // they are all granted by then, it falls through to success.
            if (permissions.isEmpty() && !arePermissionsGranted()) {
                callbacks.onPermissionsCancelled()
                return@registerForActivityResult
            }
            callbacks.onPermissionsGranted()
        }

    /**
     * Runs when the user returns from the settings screen: success if everything is now granted,
     * otherwise a fresh request or cancellation depending on reRequestPermissionAfterSettings.
     */
    private val resultAppSettingsLauncher =
        callbacks.getActivityResultCaller()?.registerForActivityResult(ContractAppSettings()) { _: ActivityResult? ->
            if (arePermissionsGranted()) {
                callbacks.onPermissionsGranted()
            }
            else if (callbacks.reRequestPermissionAfterSettings()) {
                permissionsRequest?.let { requestPermissions(it.getPermissionsArray()) }
            }
            else {
                callbacks.onPermissionsCancelled()
            }
        }

    /**
     * Set while a system request or one of the dialogs is active, so a second request in that time
     * is ignored rather than stacked.
     */
    private var showingDialog = false

    /**
     * Counts the stored request as granted when Commons.getNonGrantedPermissions finds none of its
     * names missing; the value passed to ifNullThen is null only when no request has been stored
     * yet.
     */
    private fun arePermissionsGranted(): Boolean {
        val result =
            this.permissionsRequest?.let { Commons.getNonGrantedPermissions(callbacks.getCallerContext(), *it.getPermissionsArray()).isEmpty() }
        return ifNullThen(result, true)
    }

    interface Callbacks {
        fun getActivityResultCaller(): ActivityResultCaller?
        fun getCallerContext(): Context?
        fun onPermissionsGranted()
        fun onPermissionsCancelled()
        fun reRequestPermissionAfterSettings(): Boolean
        fun showRequestPermissionRationale(permission: String): Boolean
    }

    fun requestPermissions(permissionsRequest: MultiplePermissionRequest) {
        this.permissionsRequest = permissionsRequest
        // Below API 23 permissions are granted at install time, so this reports success without
        // asking, as it also does for an empty request.
        if (permissionsRequest.getPermissionsArray().isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callbacks.onPermissionsGranted()
            return
        }
        if (!this.arePermissionsGranted()) {
            requestPermissions(permissionsRequest.getPermissionsArray())
        }
        else {
            callbacks.onPermissionsGranted()
        }
    }

    fun navigateToAppSettingsFor(permissionsRequest: MultiplePermissionRequest) {
        this.permissionsRequest = permissionsRequest
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callbacks.onPermissionsGranted()
            return
        }
        // Opens the app settings only when something is still missing; the outcome arrives in the
        // settings launcher callback.
        if (arePermissionsGranted())
            callbacks.onPermissionsGranted()
        else {
            resultAppSettingsLauncher?.launch()
        }
    }

    private fun requestPermissions(permissions: Array<String>) {
        if (showingDialog)
            return

        showingDialog = true
        // Launches only the missing subset: for a request of CAMERA and RECORD_AUDIO with CAMERA
        // already granted, only RECORD_AUDIO is asked for.
        val nonGrantedPermissions = Commons.getNonGrantedPermissions(callbacks.getCallerContext(), *permissions)
        resultMultiplePermissionRequestLauncher?.launch(nonGrantedPermissions.toTypedArray())
    }

    private fun showPermissionsRationaleDialog(permissionName: String) {
        val permissionsRequest = this.permissionsRequest ?: return
        val permissionObj = permissionsRequest.getPermission(permissionName) ?: return
        val context: Context = callbacks.getCallerContext() ?: return
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed)
                return
        }
        // Not cancelable, so it closes only through a button, each of which clears showingDialog
        // and either re-requests or reports cancellation.
        AlertDialog.Builder(context)
            .setTitle(R.string.permission_requied)
            .setMessage(permissionObj.rationaleMessageRes)
            .setPositiveButton(R.string.ok) { dialogInterface, i ->
                dialogInterface.dismiss()
                // The flag must be cleared before re-requesting, otherwise the private
                // requestPermissions would return without launching.
                showingDialog = false
                requestPermissions(permissionsRequest.getPermissionsArray())
            }
            .setNegativeButton(R.string.cancel) {dialogInterface, i ->
                dialogInterface.dismiss()
                showingDialog = false
                callbacks.onPermissionsCancelled()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun showSettingsDialog(permissionName: String) {
        val permissionsRequest = this.permissionsRequest ?: return
        val permission = permissionsRequest.getPermission(permissionName) ?: return
        val context: Context = callbacks.getCallerContext() ?: return
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed)
                return
        }
        // Shown when showRequestPermissionRationale returned false for the denied name; the
        // positive button hands over to the settings launcher, whose callback decides the outcome.
        AlertDialog.Builder(context)
            .setTitle(R.string.permission_denied)
            .setMessage(permission.requiredMessageRes)
            .setPositiveButton(R.string.take_me_to_settings) {dialogInterface, i ->
                resultAppSettingsLauncher?.launch()
                dialogInterface.dismiss()
                showingDialog = false
            }
            .setNegativeButton(R.string.cancel) {dialogInterface, i ->
                dialogInterface.dismiss()
                showingDialog = false
                callbacks.onPermissionsCancelled()
            }
            .setCancelable(false)
            .create()
            .show()
    }
}
