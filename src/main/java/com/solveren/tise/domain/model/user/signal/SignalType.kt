/*
 * Lists the two allowed signal type strings and a source-only lint annotation that limits
 * annotated Strings to them.
 */
package com.solveren.tise.domain.model.user.signal

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    SignalType.TYPE_VIEWED_ADVERT,
    SignalType.TYPE_CLICKED_ADVERT
)
annotation class SignalType {
    companion object {
        const val TYPE_VIEWED_ADVERT = "viewed_advert"
        const val TYPE_CLICKED_ADVERT = "clicked_advert"
    }
}
