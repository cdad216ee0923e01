/*
 * Starts CreateDIAddressActivity with no input and reads back the newly created Address that the
 * activity returns.
 */
package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.address.view.CreateDIAddressActivity
import com.solveren.tise.domain.model.address.Address

class ContractAddDIAddress : ActivityResultContract<Void?, Address?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(context, CreateDIAddressActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Address? {
        // Yields null when the activity was cancelled or returned no intent; otherwise the Address
        // parcelled under "_new_address", which is itself null if that extra is absent.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtra("_new_address")
        } else null
    }
}
