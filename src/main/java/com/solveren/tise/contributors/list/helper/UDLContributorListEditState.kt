/*
 * Source-only marker annotation for integer edit-state values; its companion object defines the
 * three accepted codes, numbered from one.
 */
package com.solveren.tise.contributors.list.helper

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class UDLContributorListEditState {
    companion object {
        const val DISABLE = 1
        const val EDIT = 2
        const val DONE = 3
    }
}
