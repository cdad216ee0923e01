/*
 * Singleton string callback that discards every value it receives.
 */
package com.solveren.tise.createedit.viewmodel

object UploadMediaItemCallback : (String) -> Unit {

    override fun invoke(s: String) {
        // ignore
    }
}
