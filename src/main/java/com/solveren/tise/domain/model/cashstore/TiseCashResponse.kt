/*
 * Holds one non-null Int field named tiseCash.
 */
package com.solveren.tise.domain.model.cashstore

data class TiseCashResponse(
    val tiseCash: Int
)
