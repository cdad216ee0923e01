/*
 * Stores the given string as the wrapped Intent's category_id extra, replacing any earlier value
 * under that key.
 */
package com.solveren.tise.createedit.viewmodel

import android.content.Intent

private class AppendDataCategoryIdPut(private val intent : Intent) : (String) -> Unit {
    override fun invoke(it: String) {
        intent.putExtra("category_id", it)
    }
}
