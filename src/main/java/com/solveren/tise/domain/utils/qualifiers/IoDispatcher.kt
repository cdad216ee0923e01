/*
 * Declares a javax.inject qualifier with binary retention, stored in bytecode but invisible to
 * reflection.
 */
package com.solveren.tise.domain.utils.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
