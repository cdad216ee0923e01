/*
 * Defines the string values that a privileged-session type may take, matching the entries of the
 * comma-separated required-types response header.
 */
package com.solveren.tise.data.utils.interceptors.privileged

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.TYPE

@StringDef(
    PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_DEVICE,
    PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_SMS_CODE,
    PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_EMAIL_CODE,
    PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_FACEBOOK,
    PrivilegedSessionType.PRIVILEGED_SESSION_TYPE_PASSWORD
)
/**
 * With source retention only lint checks these values, so at runtime they are plain strings.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(CLASS, TYPE)
annotation class PrivilegedSessionType {
    companion object {
        /**
         * ReAuthInterceptor supports facebook, email_code and sms_code; device and password are
         * not in its list.
         */
        const val PRIVILEGED_SESSION_TYPE_DEVICE: String = "device"
        const val PRIVILEGED_SESSION_TYPE_SMS_CODE: String = "sms_code"
        const val PRIVILEGED_SESSION_TYPE_EMAIL_CODE: String = "email_code"
        const val PRIVILEGED_SESSION_TYPE_FACEBOOK: String = "facebook"
        const val PRIVILEGED_SESSION_TYPE_PASSWORD: String = "password"
    }
}
