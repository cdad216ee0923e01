/*
 * Each call returns a new, empty MutableLiveData for a nullable list of Preflight instructions.
 */
package com.solveren.tise.bid.bid.viewmodel

import androidx.lifecycle.MutableLiveData

import com.solveren.tise.domain.model.payment.Preflight

private object InstructionsLiveDataFactory : () -> MutableLiveData<List<Preflight.Instruction>?> {
    override fun invoke(): MutableLiveData<List<Preflight.Instruction>?> = MutableLiveData()
}
