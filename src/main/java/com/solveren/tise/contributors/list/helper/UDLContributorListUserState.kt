/*
 * Source-only marker annotation for integer user-role values; its companion object defines the
 * three accepted codes, numbered from one.
 */
package com.solveren.tise.contributors.list.helper

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class UDLContributorListUserState {
    companion object {
        const val OWNER = 1
        const val CONTRIBUTOR = 2
        const val VIEWER = 3
    }
}
