/*
 * Source-only IntDef annotation that limits an Int parameter, field or type use to one of three
 * delivery methods, shipping, meeting or pick-up, numbered 1 to 3.
 */
package com.solveren.tise.bid.bid.helpers

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.TYPE)
@IntDef(BidViewDeliveryMethod.SHIPPING, BidViewDeliveryMethod.MEET, BidViewDeliveryMethod.PICK_UP)
annotation class BidViewDeliveryMethod {
    companion object {
        const val SHIPPING = 1
        const val MEET = 2
        const val PICK_UP = 3
    }
}
