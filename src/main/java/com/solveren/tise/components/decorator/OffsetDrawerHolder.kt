/*
 * Pairs one integer identifier with the OffsetDrawer the Builder collected for it.
 */
package com.solveren.tise.components.decorator

import com.solveren.tise.components.decorator.drawer.offset.OffsetDrawer

data class OffsetDrawerHolder(
    val identifier: Int,
    val offsetDrawer: OffsetDrawer
)
