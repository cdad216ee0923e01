/*
 * Collects permissions to be requested together, each paired with its own required and rationale
 * message resources. The Builder gathers Permission entries, with helpers that choose the storage
 * or media permission names by the running API level, and build hands its list to the constructor.
 * The constructor indexes that list by name so that result callbacks, which report only names, can
 * find each entry's messages, while getPermissionsArray returns the names in insertion order for
 * launching.
 */
package com.solveren.tise.components.permission

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build

import androidx.annotation.StringRes

/**
 * Holds a set of permissions to be requested together, each with its own required and rationale message.
 *
 * How to use:
 * 1. Create an instance of this class and add your permissions easily through the builder class.
 * 2. Pass that instance to `PermissionManager.requestPermissions()` method.
 */

class MultiplePermissionRequest(val permissions: List<Permission>) {

    /**
     * Maps each permission name to its entry; if two entries share a name, the later one wins
     * here, while getPermissionsArray still returns both names.
     */
    @SuppressLint("UseSparseArrays")
    private val permissionNameToPermissionMap = hashMapOf<String, Permission>()
    init {
        for (permission in permissions)
            permissionNameToPermissionMap[permission.name] = permission
    }

    private constructor(builder: Builder): this(builder.permissions)

    fun getPermissionsArray(): Array<String> {
        val list = mutableListOf<String>()
        permissions.forEach { permission -> list.add(permission.name) }
        return list.toTypedArray()
    }

    fun getPermission(permissionName: String): Permission? {
        return permissionNameToPermissionMap[permissionName]
    }

    class Builder {
        private val _permissions: MutableList<Permission>

        init {
            this._permissions = mutableListOf()
        }

        val permissions: List<Permission>
            get() = this._permissions

        fun addPermission(permission: Permission) = apply {
            _permissions.add(permission)
        }

        fun addWriteExternalStoragePermission(
            @StringRes requiredMessageRes: Int,
            @StringRes rationaleMessageRes: Int
        ) = apply {
            // Adds nothing on API 29 and above, so on those devices the request may be empty and
            // PermissionManager then reports success straight away.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                addPermission(
                    Permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        requiredMessageRes,
                        rationaleMessageRes
                    )
                )
            }
        }
        fun addReadMediaPermissions(
            @StringRes requiredMessageRes: Int,
            @StringRes rationaleMessageRes: Int
        ) = apply {
            // On API 33 and above both the image and video permissions are added with the same
            // messages; below that a single READ_EXTERNAL_STORAGE entry is added instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                addPermission(
                    Permission(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        requiredMessageRes,
                        rationaleMessageRes
                    )
                )
                addPermission(
                    Permission(
                        Manifest.permission.READ_MEDIA_VIDEO,
                        requiredMessageRes,
                        rationaleMessageRes
                    )
                )
            }
            else {
                addPermission(
                    Permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        requiredMessageRes,
                        rationaleMessageRes
                    )
                )
            }
        }

        fun build(): MultiplePermissionRequest {
            return MultiplePermissionRequest(this)
        }
    }
}
