/*
 * Returns a new, empty HashSet of String ids, which holds each id only once.
 */
package com.solveren.tise.review.viewmodel

internal val revieweeUserIdSetFactory = {
    HashSet<String>()
}
