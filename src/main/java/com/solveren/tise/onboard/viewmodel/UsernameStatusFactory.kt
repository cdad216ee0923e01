/*
 * Supplies a lambda that creates a new MutableLiveData holding a field status on every call.
 */
package com.solveren.tise.onboard.viewmodel

import androidx.lifecycle.MutableLiveData

internal val UsernameStatusFactory = { MutableLiveData<OnboardViewModel.FieldStatus>() }
