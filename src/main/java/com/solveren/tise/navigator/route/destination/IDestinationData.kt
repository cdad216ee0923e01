/*
 * Parcelable destination data that can validate itself and export a Bundle.
 */
package com.solveren.tise.navigator.route.destination

import android.os.Bundle
import android.os.Parcelable

interface IDestinationData : Parcelable {

    fun validate(): Boolean

    fun bundle(): Bundle
}
