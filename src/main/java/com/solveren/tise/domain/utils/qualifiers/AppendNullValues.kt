/*
 * Declares a runtime-readable annotation for value parameters only, and, unlike its neighbours, it
 * has no Qualifier marker.
 */
package com.solveren.tise.domain.utils.qualifiers

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class AppendNullValues
