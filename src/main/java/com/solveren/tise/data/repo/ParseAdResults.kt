/*
 * Turns a raw response string into AdvertResults by probing its top-level keys with org.json, then
 * deserializing the matching shape with the repository's gson; parse errors from either library
 * become an empty result.
 */
package com.solveren.tise.data.repo

import com.google.gson.JsonSyntaxException
import com.solveren.tise.domain.model.ad.AdvertResults
import com.solveren.tise.domain.model.ad.AdvertWrapper
import org.json.JSONException
import org.json.JSONObject

// Accepts either a result list or a single wrapped advert; anything else yields no results.
private fun AdvertRepositoryImpl.parseAdResults(resultString: String): AdvertResults {
    return try {
        // A top-level array or non-JSON text throws JSONException here, which the second catch
        // turns into an empty result.
        val jsonObject = JSONObject(resultString)
        when {
            // Results is checked first, so a body with both keys is read as a list.
            jsonObject.has("results") -> {
                gson.fromJson(resultString, AdvertResults::class.java)
            }

            jsonObject.has("advert") -> {
                val advert = gson.fromJson(resultString, AdvertWrapper::class.java).advert
                AdvertResults(listOf(advert), null)
            }

            else -> {
                AdvertResults(emptyList(), null)
            }
        }
    } catch (e: JsonSyntaxException) {
        AdvertResults(emptyList(), null)
    } catch (e: JSONException) {
        AdvertResults(emptyList(), null)
    }
}
