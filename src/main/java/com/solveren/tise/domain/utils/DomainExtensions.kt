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

/**
 * The same as [Array.flatten], for a map whose value type is declared non-null; top-level entries
 * are still recorded against the passed parent, null included.
 */
@JvmName("flattenInto")
@Suppress("UNCHECKED_CAST")
fun flatten(categories: Array<Category>, parent: Category?, flatMap: HashMap<Category, out Category?>) =
    categories.flatten(parent, flatMap as HashMap<Category, Category?>)

fun HashMap<Category, Category?>.getById(categoryId: String) : Category? {
    // Linear scan over keys; the first match wins.
    return this.keys.find { it.id == categoryId }
}

@JvmName("getByIdIn")
fun getById(flatMap: Map<Category, Category?>, categoryId: String): Category? =
    flatMap.keys.find { it.id == categoryId }

fun String.toSentryHint(hintName: String? = null): Hint {
    val hint = Hint()
    hint.set(hintName ?: "Hint", this)

    return hint
}
