/*
 * Relays a view model's re-auth requests into an activity-result flow and hands the outcome back
 * to the same view model.
 */
package com.solveren.tise.components.base

import android.os.Bundle
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.contracts.ContractReAuthFlow

abstract class AbsReAuthActivity<T : BaseViewModel> : BaseAppCompatActivity() {
    abstract val viewModel: T

    /**
     * Registered as a field initializer, since result launchers must be registered before the
     * activity is started.
     */
    private val resultReAuthFlow = registerForActivityResult(ContractReAuthFlow()) {
        viewModel.onReAuthResulted(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.reAuthRequestLiveData.observe(this) {
            resultReAuthFlow.launch(it)
        }
    }
}
