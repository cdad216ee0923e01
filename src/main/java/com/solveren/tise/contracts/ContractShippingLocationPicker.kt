/*
 * Launches ShippingLocationPickerActivity with the request parcelled under "_request" and turns
 * its result into a Preflight location, or null.
 */
package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.shipping.view.ShippingLocationPickerActivity

class ContractShippingLocationPicker :
    ActivityResultContract<ShippingLocationPickerLauncherRequest, Preflight.Fields.Location?>() {

    override fun createIntent(
        context: Context,
        input: ShippingLocationPickerLauncherRequest
    ): Intent {
        return Intent(context, ShippingLocationPickerActivity::class.java).apply {
            putExtra("_request", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Preflight.Fields.Location? {
        // A null intent with RESULT_OK also gives null, through the safe calls in both branches.
        return if (resultCode == Activity.RESULT_OK) {
            // Android 13 and later pass the class for a typed lookup. Earlier versions read the
            // extra untyped and safe-cast it, so a missing or differently typed "shippingLocation"
            // value becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(
                    "shippingLocation",
                    Preflight.Fields.Location::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<Parcelable>("shippingLocation") as? Preflight.Fields.Location
            }
        } else {
            null
        }
    }

}
