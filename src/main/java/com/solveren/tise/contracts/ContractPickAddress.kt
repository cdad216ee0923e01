/*
 * Passes a JSON-encoded address list, a DI flag and a title to FloatingAddressActivity, then
 * decodes the chosen Address from the result intent.
 */
package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.address.view.FloatingAddressActivity
import com.solveren.tise.domain.model.address.Address
import java.io.Serializable

/**
 * Pick an address from existing list of address and return picked address to the caller
 */
class ContractPickAddress : ActivityResultContract<ContractPickAddress.PickRequest, Address?>() {
    /**
     * The cast selects the Serializable overload of putExtra because a nullable Boolean has no
     * dedicated overload, so a null isDI is stored as a null extra.
     */
    override fun createIntent(context: Context, input: PickRequest): Intent {
        return Intent(context, FloatingAddressActivity::class.java)
            .putExtra("_address_list_json", input.addressListJson)
            .putExtra("_is_di", input.isDI as Serializable?)
            .putExtra("_title", input.title)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Address? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // From Android 13 (TIRAMISU) the typed getParcelableExtra is used. Older versions use
            // the deprecated untyped call and a safe cast, so a parcel of another type yields null
            // instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("_result_address", Address::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("_result_address") as? Address
            }
        } else null
    }

    /**
     * Every field is nullable, and title defaults to null.
     */
    data class PickRequest(
        val addressListJson: String?,
        val isDI: Boolean?,
        val title: String? = null,
    )
}
