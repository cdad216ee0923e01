/*
 * Single-method contract that lets a holder ask an object to reset itself.
 */
package com.solveren.tise.kotlinext.resetablelazy

interface Resettable {
    fun reset()
}
