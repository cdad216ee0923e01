/*
 * A supplier that returns a new, empty hash set of advert fields on each call.
 */
package com.solveren.tise.createedit.viewmodel

import com.solveren.tise.createedit.model.AdvertField

internal object FieldsBeingChangedDefault : () -> HashSet<AdvertField> {
  override fun invoke(): HashSet<AdvertField> = hashSetOf()
}
