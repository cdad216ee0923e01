/*
 * Stores the given string as the wrapped Intent's gender extra, replacing any earlier value.
 */
package com.solveren.tise.createedit.viewmodel

import android.content.Intent

private class AppendDataGenderPut(private val intent : Intent) : (String) -> Unit {
    override fun invoke(it: String) {
        intent.putExtra("gender", it)
    }
}
