/*
 * Marker annotation for properties, parameters and types. With SOURCE retention it is dropped at
 * compilation and adds no runtime checks.
 */
package com.solveren.tise.domain.model.ad

import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPE
)
annotation class LocationAccuracyType
