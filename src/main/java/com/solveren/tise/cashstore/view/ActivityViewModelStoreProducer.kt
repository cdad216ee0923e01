/*
 * Hands out the activity's ViewModelStore, read from the activity each time it is invoked.
 */
package com.solveren.tise.cashstore.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
