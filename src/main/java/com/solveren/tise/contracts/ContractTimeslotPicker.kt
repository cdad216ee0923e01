/*
 * Launches TimeslotPickerActivity with the request under "_timeslot_request" and returns the
 * chosen Preflight timeslot, or null when the picker did not finish with RESULT_OK.
 */
package com.solveren.tise.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.solveren.tise.domain.model.payment.Preflight
import com.solveren.tise.shipping.view.TimeslotPickerActivity

class ContractTimeslotPicker :
    ActivityResultContract<TimeslotPickerLauncherRequest, Preflight.Fields.Timeslot?>() {
    override fun createIntent(
        context: Context,
        input: TimeslotPickerLauncherRequest
    ): Intent {
        return Intent(context, TimeslotPickerActivity::class.java).apply {
            putExtra("_timeslot_request", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Preflight.Fields.Timeslot? {
        return if (resultCode == Activity.RESULT_OK) {
            // The typed getParcelableExtra exists from Android 13. Below that, the deprecated call
            // plus a safe cast returns null for a missing or wrongly typed "_timeslot" extra or a
            // null intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(
                    "_timeslot",
                    Preflight.Fields.Timeslot::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<Parcelable>("_timeslot") as? Preflight.Fields.Timeslot
            }
        } else {
            null
        }
    }
}
