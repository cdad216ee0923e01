/*
 * Four item-condition string constants, which ConditionType limits annotated strings to.
 */
package com.solveren.tise.domain.model.ad

object Condition {
    const val LIGHTLY_USED = "lightly_used"
    const val USED = "used"
    const val WELL_USED = "well_used"
    const val NEW = "new"
}
