/*
 * Declares a runtime-retained javax.inject qualifier that keeps this binding distinct from
 * same-typed ones.
 */
package com.solveren.tise.domain.utils.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConstantsPreferences
