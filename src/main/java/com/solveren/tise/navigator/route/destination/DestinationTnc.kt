/*
 * Parcelable destination with an optional action limited by the Action StringDef. bundle() stays
 * empty, so the action is reachable only through the public property.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import androidx.annotation.StringDef
import kotlinx.parcelize.Parcelize

@Parcelize
class DestinationTnc(
    val action: @Action String? = null
) : IDestination {

    override fun bundle() = Bundle()

    override fun validate() = true

    override fun isPresentableInStack() = false

    companion object {

        const val ACTION_MANDATORY = "_mandatory"

    }

    /**
     * Source retention means lint alone checks for ACTION_MANDATORY; any string still compiles.
     */
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        value = [
            ACTION_MANDATORY,
        ]
    )
    annotation class Action

}
