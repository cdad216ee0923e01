package com.solveren.tise.review.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// The event is posted from a coroutine started on the view model's scope
internal inline fun ReviewUserFlowViewModel.updateEvent(newValue: ReviewUserFlowViewModel.Event) {
    // viewModelScope runs on the main thread, where the LiveData value may be set.
    viewModelScope.launch {
        event.value = newValue
    }
}
