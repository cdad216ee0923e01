/*
 * Runs the given suspending block at once, on the receiver scope.
 */
package com.solveren.tise.kotlinext

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.delayOnLifecycleBlock1(block: suspend CoroutineScope.() -> Unit) {
    block.invoke(this)
}
