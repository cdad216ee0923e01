/*
 * Invokes the given plain call directly, inside the caller's coroutine.
 */
package com.solveren.tise.kotlinext

internal suspend fun executeAfterCloseKeyboardCall2(call: () -> Unit) {
    call.invoke()
}
