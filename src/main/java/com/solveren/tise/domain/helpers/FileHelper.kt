/*
 * Reads and writes JSON text in the app's private storage and bundled assets, and turns some of it
 * into model objects with Gson. Categories go out through saveAllCategories as a JSON array into a
 * private file, and getAllCategories reads them back, trying a plain list first and a response
 * wrapper second. Overlay settings are cut out of a server constants response with org.json and
 * written to two private files. Read and parse failures never throw to the caller: they yield
 * null, an empty string or an empty list, and some are also reported to Sentry or logged.
 */
package com.solveren.tise.domain.helpers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solveren.tise.commons.Commons
import com.solveren.tise.domain.model.ad.Category
import com.solveren.tise.domain.model.cards.Card
import com.solveren.tise.domain.model.cards.CardResponse
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.response.CategoriesResponse
import com.solveren.tise.domain.utils.qualifiers.ApplicationContext
import com.solveren.tise.domain.utils.toSentryHint
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class FileHelper @Inject constructor(
    @param:ApplicationContext val context: Context,
    private val gson: Gson
) {

    /**
     * Shared by saveAllCategories and getAllCategories, so both read and write the same private
     * file.
     */
    private val categoriesFileName = "categories.json"
    /**
     * The two overlay files are only written in this class: the legacy one by saveOldOverlays and
     * the v2 one by saveAndReturnOverlaysV2.
     */
    private val legacyOverlaysFileName = "overlays.json"
    private val overlaysV2FileName = "overlays_v2.json"
    /**
     * Read by getEmptyProfileCard from the assets folder, not from private storage.
     */
    private val emptyProfileFileName = "empty_profile.json"

    /** Reads a JSON file from internal storage */
    fun readJsonFileFromFiles(filePath: String): String? {
        // A missing file surfaces as FileNotFoundException, which is an IOException, so it yields
        // null here; a failed read inside readFromInputStream yields an empty string instead.
        return try {
            val inputStream = context.openFileInput(filePath)
            readFromInputStream(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /** Reads a JSON file from assets folder */
    fun readJsonFileFromAssets(filePath: String): String {
        // Unlike readJsonFileFromFiles, a failure gives an empty string rather than null, so
        // callers cannot tell a missing asset from an empty one.
        return try {
            val inputStream = context.assets.open(filePath)
            readFromInputStream(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /** Reads the content from an InputStream */
    private fun readFromInputStream(inputStream: InputStream): String {
        return try {
            // The buffer is sized from available() and filled by one read call; the stream is
            // closed only when nothing throws before close.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /** Writes data into a file */
    fun writeDataIntoFile(data: String, fileName: String) {
        // Errors are only printed, so callers are not told whether the write happened.
        try {
            // MODE_PRIVATE replaces any earlier content of the file, and use closes the stream
            // even when write throws.
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use { outputStream ->
                outputStream.write(data.toByteArray())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun saveAllCategories(categories: List<Category>) {
        try {
            // Gson writes the list as a bare JSON array, which is the shape getAllCategories tries
            // first.
            val jsonString = gson.toJson(categories)
            if (jsonString != null) {
                writeDataIntoFile(
                    jsonString,
                    categoriesFileName
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun getEmptyProfileCard(): Card? {
        // An IO failure is sent to Sentry and turned into null, which the empty check below then
        // returns.
        val jsonString = try {
            val inputStream = context.assets.open(emptyProfileFileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            Sentry.captureException(
                e,
                "FileHelper failed to load empty profile from file".toSentryHint()
            )
            e.printStackTrace()
            null
        }

        if (jsonString.isNullOrEmpty()) return null

        return try {
            val type = object : TypeToken<CardResponse>() {}.type
            // The asset is expected to hold an object that wraps the card. Any parse exception,
            // including a null result whose card is then read, returns null after a warning.
            gson.fromJson<CardResponse>(jsonString, type).card
        } catch (e: Exception) {
            // Only the first 50 characters of the JSON go into the Sentry message.
            Sentry.captureMessage(
                "FileHelper failed to parse empty profile json: ${jsonString.take(50)}",
                SentryLevel.WARNING
            )
            null
        }
    }

    fun getCachedChatThreads(cacheFileKey: String): ResultsResponse<ChatThread>? {
        // The cached text comes from Commons.readFile for this key; a null or empty result returns
        // null without parsing.
        val jsonString = Commons.readFile(context, cacheFileKey)

        if (jsonString.isNullOrEmpty()) return null

        return try {
            // The TypeToken keeps the generic ChatThread argument, so results are parsed as
            // ChatThread objects rather than plain maps.
            val type = object : TypeToken<ResultsResponse<ChatThread>>() {}.type
            gson.fromJson<ResultsResponse<ChatThread>>(jsonString, type)
        } catch (e: Exception) {
            Sentry.captureMessage(
                "FileHelper failed to parse chat threads. json: ${jsonString.take(50)}",
                SentryLevel.WARNING
            )
            null
        }
    }

    /**
     * Retrieves all saved categories from internal storage.
     * Primary approach: try to parse as a List<Category>.
     * Fallback: if the file was saved as a CategoriesResponse (with `results`), parse that and return its `results`.
     * If both fail, report to Sentry and return an empty list.
     */
    fun getAllCategories(): List<Category> {
        val jsonString = try {
            val inputStream = context.openFileInput(categoriesFileName)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            Sentry.captureException(
                e,
                "FileHelper failed to load categories from file".toSentryHint()
            )
            e.printStackTrace()
            null
        }

        // A missing or empty file gives an empty list; a failed read has already been reported
        // above.
        if (jsonString.isNullOrEmpty()) return ArrayList()

        // 1) Try to parse as List<Category>
        try {
            val listType = object : TypeToken<List<Category>>() {}.type
            val parsedList = gson.fromJson<List<Category>>(jsonString, listType)
            // An empty parsed list is not returned, so input such as [] goes on to the wrapper
            // parse below.
            if (!parsedList.isNullOrEmpty()) return parsedList
        } catch (e: Exception) {
            // A file saved as a CategoriesResponse object, e.g. {"results":[...]}, fails this list
            // parse and lands here as a warning before the fallback runs.
            Sentry.captureMessage(
                "FileHelper failed to parse categories for the model List<Category>. json: ${
                    jsonString.take(
                        50
                    )
                }",
                SentryLevel.WARNING
            )
        }

        // 2) Fallback: try parsing a CategoriesResponse wrapper
        return try {
            val respType = object : TypeToken<CategoriesResponse>() {}.type
            val parsedResponse = gson.fromJson<CategoriesResponse>(jsonString, respType)
            // Either the parsed wrapper or its results may be null, and both cases give an empty
            // list.
            parsedResponse?.results ?: ArrayList()
        } catch (e: Exception) {
            Sentry.captureMessage(
                "FileHelper failed to parse categories for the model CategoriesResponse${
                    jsonString.take(
                        50
                    )
                }",
                SentryLevel.WARNING
            )
            ArrayList()
        }
    }

    fun saveOldOverlays(response: String) {
        try {
            // Looks up constants.legacyOverlays.android. If any level is missing, JSONException is
            // thrown, only logged, and nothing is written.
            val jsonObject = JSONObject(response)
            val constantsObject = jsonObject.getJSONObject(
                "constants"
            )
            val legacyOverlaysObject = constantsObject.getJSONObject(
                "legacyOverlays"
            )
            val overlaysAndroidJsonObject = legacyOverlaysObject.getJSONObject(
                "android"
            )
            // Only the android object is stored, not the whole legacyOverlays object.
            val overlaysAndroidString = overlaysAndroidJsonObject.toString()

            writeDataIntoFile(
                overlaysAndroidString,
                legacyOverlaysFileName
            )
        } catch (e: JSONException) {
            Timber.e("Error when saving old overlays into file")
        }
    }

    fun saveAndReturnOverlaysV2(response: String): String? {
        // Stays null unless constants.overlays is found, so a null return tells the caller the
        // overlays were missing.
        var overlaysJSONString: String? = null

        try {
            val jsonObject = JSONObject(response)
            val constantsObject = jsonObject.getJSONObject(
                "constants"
            )
            val overlaysJSONObject = constantsObject.getJSONObject(
                "overlays"
            )
            // Set before the write, so the string is returned even if writeDataIntoFile fails,
            // since that method only prints its errors.
            overlaysJSONString = overlaysJSONObject.toString()

            val overlaysAndroidString = overlaysJSONObject.toString()

            writeDataIntoFile(
                overlaysAndroidString,
                overlaysV2FileName
            )

        } catch (e: JSONException) {
            Timber.e("Error when saving new overlays into file")
        }

        return overlaysJSONString
    }
}
