/*
 * Creates a new, empty Intent on every call.
 */
package com.solveren.tise.components.sectionslist

import android.content.Intent

internal object SectionsListResultDataFactory : () -> Intent {
    override fun invoke(): Intent = Intent()
}
