/*
 * Source-only annotation letting lint restrict annotated Strings to the four Condition values.
 */
package com.solveren.tise.domain.model.ad

import androidx.annotation.StringDef

@StringDef(Condition.USED, Condition.WELL_USED, Condition.LIGHTLY_USED, Condition.NEW)
@Retention(AnnotationRetention.SOURCE)
annotation class ConditionType
