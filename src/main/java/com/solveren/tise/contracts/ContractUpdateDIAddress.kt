/*
 * Launches CreateDIAddressActivity with an address to edit and turns its result into an old/new
 * address pair. createIntent puts the input under "_address", and parseResult reads "_old_address"
 * and "_updated_address" back. It returns null when the result is not OK, there is no intent, or
 * either extra is missing, so callers must handle null.
 */
package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.address.view.CreateDIAddressActivity
import com.solveren.tise.domain.model.address.Address

class ContractUpdateDIAddress : ActivityResultContract<Address, ContractUpdateDIAddress.UpdateResult?>() {
    override fun createIntent(context: Context, input: Address): Intent {
        return Intent(context, CreateDIAddressActivity::class.java)
            .putExtra("_address", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): UpdateResult? {
        if (resultCode == Activity.RESULT_OK && intent != null) {

            val oldAddress = intent.getParcelableExtra<Address>("_old_address")
            // Both extras must be present; a partial result counts as no result.
            if (oldAddress == null) return null

            val updatedAddress = intent.getParcelableExtra<Address>("_updated_address")
            if (updatedAddress == null) return null

            return UpdateResult(oldAddress, updatedAddress)
        }
        return null
    }

    data class UpdateResult(
        val oldAddress: Address,
        val updatedAddress: Address
    )

}
