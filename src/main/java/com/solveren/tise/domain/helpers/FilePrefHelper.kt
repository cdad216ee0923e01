/*
 * Copies selected fields from a server constants response into SharedPreferences and reads the
 * stored Sprig sampling rates back as a map. saveTiseConstants stores the sampling-rate array as
 * raw JSON text, and getSprigSamplingRates parses that text each time it is called.
 * SprigSamplerImpl calls it at construction and again in onRatesRefreshed.
 */
package com.solveren.tise.domain.helpers

import android.content.SharedPreferences
import androidx.core.content.edit
import com.solveren.tise.domain.utils.qualifiers.ConstantsPreferences
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class FilePrefHelper @Inject constructor(
    @param:ConstantsPreferences val sharedPreferences: SharedPreferences
) {
    fun saveTiseConstants(response: String) {
        // All required keys are read before the edit block, so a missing one throws JSONException
        // out of this method and no preference is changed.
        val jsonObject = JSONObject(response)
        val constants = jsonObject.getJSONObject(
            "constants"
        )

        val sprigSamplingRatesArray = constants.getJSONArray("sprigSamplingRates")

        val integratedShippingsJsonArray =
            constants.getJSONArray("integratedShipping")

        // A set, so repeated shipping entries are kept once.
        val integratedShippingsSet: MutableSet<String> = HashSet()
        val reportingObject = constants.getJSONObject("reporting")
        val reasonsObject = reportingObject.getJSONObject("reasons")
        val userReportInfo = reasonsObject.getString(
            "user"
        )
        val advertReportInfo = reasonsObject.getString(
            "advert"
        )
        val chatThreadInfo = reasonsObject.getString(
            "chatThread"
        )
        // paymentItem is optional. When it is absent, null is stored, which removes any earlier
        // value for that key.
        val paymentItemInfo = try {
            reasonsObject.getString("paymentItem")
        } catch (e: Exception) {
            null
        }

        for (i in 0..<integratedShippingsJsonArray.length()) {
            integratedShippingsSet.add(integratedShippingsJsonArray.getString(i))
        }

        sharedPreferences.edit {
            putStringSet("integratedShipping", integratedShippingsSet)

            putString("report_reasons_user", userReportInfo)
            putString("report_reasons_advert", advertReportInfo)
            putString("report_reasons_chat_thread", chatThreadInfo)
            putString("report_reasons_payment_item", paymentItemInfo)

            putString("sprigSamplingRates", sprigSamplingRatesArray.toString())
        }
    }

    /**
     * Retrieves the sampling rates for all Sprig tracking events.
     *
     * @return Map of event names to their sampling rates.
     */
    fun getSprigSamplingRates(): Map<String, Double> {
        val samplingRates = HashMap<String, Double>()
        // With no stored value the map is empty, and the sampler then tracks every event because
        // its default rate is 1.0.
        val samplingRatesJson: String? = sharedPreferences.getString("sprigSamplingRates", null)

        if (samplingRatesJson != null) {
            try {
                // Expects entries like {"eventName":"x","value":0.25}, which gives x mapped to
                // 0.25; a later entry with the same name overwrites an earlier one.
                val jsonArray = JSONArray(samplingRatesJson)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val eventName = jsonObject.getString("eventName")
                    val value = jsonObject.getDouble("value")
                    samplingRates[eventName] = value
                }
            } catch (e: JSONException) {
                // A bad entry stops parsing, but the rates read before it are kept and returned.
                Timber.e("Error when parsing sampling rates")
            }
        }

        return samplingRates
    }
}
