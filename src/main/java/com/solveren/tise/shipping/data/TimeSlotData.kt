/*
 * Wraps a timeslot with a mutable selection flag. Equality and hashing use only the timeslot id,
 * so the selection flag is ignored.
 */
package com.solveren.tise.shipping.data

import com.solveren.tise.domain.model.payment.Preflight

data class TimeSlotData(val timeSlot: Preflight.Fields.Timeslot, var selected: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        val otherSlot = other as? TimeSlotData ?: return false
        return otherSlot.timeSlot.id == this.timeSlot.id
    }

    override fun hashCode(): Int = timeSlot.id.hashCode()
}
