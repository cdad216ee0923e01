/*
 * String keys for preference types; PrefTypes lets lint check that an annotated String is one of
 * these five.
 */
package com.solveren.tise.contracts

import androidx.annotation.StringDef

object PrefType {
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(GENDER, CATEGORY, PROFILE_PICTURE, BRAND, SIZE)
    annotation class PrefTypes

    const val GENDER = "gender"
    const val CATEGORY = "category"
    const val PROFILE_PICTURE = "profile_picture"
    const val BRAND = "brand"
    const val SIZE = "size"
}
