/*
 * Supplies the activity's default ViewModel factory, read fresh from the activity on each
 * invocation.
 */
package com.solveren.tise.cashstore.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultViewModelFactory(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
