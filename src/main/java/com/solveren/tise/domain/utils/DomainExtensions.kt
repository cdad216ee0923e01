package com.solveren.tise.domain.utils

import com.solveren.tise.domain.model.ad.Category
import io.sentry.Hint

/**
 * Records each category, at any depth, against its direct parent; top-level entries get the passed
 * parent.
 */
fun Array<Category>.flatten(parent: Category?, flatMap: HashMap<Category, Category?>) {
    forEach {
        flatMap[it] = parent

        val subs = it.subcategories
        if (!subs.isNullOrEmpty()) {
            subs.flatten(it, flatMap)
        }
    }
}

fun HashMap<Category, Category?>.getById(categoryId: String) : Category? {
    // Linear scan over keys; the first match wins.
    return this.keys.find { it.id == categoryId }
}

fun String.toSentryHint(hintName: String? = null): Hint {
    val hint = Hint()
    hint.set(hintName ?: "Hint", this)

    return hint
}
