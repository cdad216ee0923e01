/*
 * Marks String parameters, properties and types that must hold one of the eight
 * SprigConstants.Event names, which Android lint checks.
 */
package com.solveren.tise.domain.analytics.sprig

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@StringDef(
    SprigConstants.Event.APP_OPENED,
    SprigConstants.Event.CREATED_ADVERT,
    SprigConstants.Event.APPLIED_FILTERS,
    SprigConstants.Event.CLICKED_ADVERT_IN_FOR_YOU_PAGE,
    SprigConstants.Event.PURCHASED_ADVERT_WITHOUT_TP,
    SprigConstants.Event.PURCHASED_ADVERT_WITH_TP,
    SprigConstants.Event.SOLD_ADVERT_WITH_TP,
    SprigConstants.Event.SOLD_ADVERT_WITHOUT_TP
)
/**
 * With SOURCE retention the annotation is not kept at run time, so track itself accepts any
 * string.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class SprigEvent
