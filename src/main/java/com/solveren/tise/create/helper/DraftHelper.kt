/*
 * Stores one ad draft per user as Gson JSON in SharedPreferences, and caches server upload ids for
 * each local file path. saveDraft reports the save to Mixpanel before it writes. Each upload entry
 * holds the id and an expiry timestamp joined by a separator. getUploadedIdFor returns the id only
 * while that expiry is still valid, and deletes stale entries. clearDraft drops the draft and
 * every cached upload entry together.
 */
package com.solveren.tise.create.helper

import android.content.SharedPreferences
import android.text.format.DateUtils.HOUR_IN_MILLIS
import com.google.gson.Gson
import com.solveren.tise.commons.getDateWithServerTimeStamp
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.create.view.model.CreateEditAdData
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.utils.qualifiers.DraftPreferences
import javax.inject.Inject

class DraftHelper @Inject constructor(
    @DraftPreferences private val draftPreferences: SharedPreferences,
    private val userPrefHelper: UserPrefHelper,
    private val gson: Gson,
    private val mixpanelTracker: MixpanelTracker
) {
    /**
     * The key ends with the user id, or with nothing when no user is stored, so each signed-in
     * user has a separate draft.
     */
    private fun getKey() = "_draft_ad${userPrefHelper.getUserId() ?: ""}"

    fun getDraft(): CreateEditAdData? {
        if (!draftPreferences.contains(getKey())) return null
        return draftPreferences.getString(getKey(), "").let {
            try {
                gson.fromJson(it, CreateEditAdData::class.java)
            } catch (e: Exception) {
                // Corrupt or incompatible JSON clears the draft and the upload entries, so later
                // reads do not fail on the same data again.
                clearDraft()
                null
            }
        }
    }

    fun saveDraft(data: CreateEditAdData) {
        mixpanelTracker.trackDraftSaved(data)
        draftPreferences.edit().putString(getKey(), gson.toJson(data)).apply()
    }

    fun clearDraft() {
        draftPreferences.edit()
            .remove(getKey())
            .apply {
                // This is Kotlin's apply scope function, not Editor.apply. It queues removal of
                // every upload-cache key, for all users, into the same edit.
                val keysToRemove = draftPreferences.all.keys
                    .filter { it.startsWith(UPLOADED_FILE_KEY_PREFIX) }

                keysToRemove.forEach { remove(it) }
            }
            .apply()
    }

    fun getUploadedIdFor(filePath: String): String? {
        val key = getPrefKey(filePath)
        val serializedData = draftPreferences.getString(key, null)
        return serializedData?.let {
            val dataSplit = it.split(FILE_UPLOAD_DATA_SPLITTER)
            val uploadedId = dataSplit[0]
            val expiryDate = dataSplit.getOrNull(1)
            if (checkDateIsExpired(expiryDate)) {
                draftPreferences.edit().remove(key).apply()
                null
            } else uploadedId
        }
    }

    /**
     * Expired means missing, unparsable, or expiring before now plus one hour. For example, an
     * expiry 30 minutes ahead counts as expired.
     */
    private fun checkDateIsExpired(expiryDate: String?): Boolean {
        var isExpired = true
        expiryDate?.let {
            isExpired = getDateWithServerTimeStamp(it)?.let { expiresAt ->
                expiresAt.time < System.currentTimeMillis() + HOUR_IN_MILLIS
            } ?: true
        }
        return isExpired
    }

    fun saveUploadedId(filePath: String, uploadedId: String, expiresAt: String) {
        draftPreferences.edit()
            .putString(
                getPrefKey(filePath),
                "$uploadedId$FILE_UPLOAD_DATA_SPLITTER$expiresAt"
            )
            .apply()
    }

    fun removeUploadedId(filePath: String) {
        draftPreferences.edit().remove(getPrefKey(filePath)).apply()
    }

    companion object {
        private const val FILE_UPLOAD_DATA_SPLITTER = "<:>"
        private const val UPLOADED_FILE_KEY_PREFIX = "_uploaded_file_"

        /**
         * Keys on the path's String hashCode, not the path itself, under the shared prefix that
         * clearDraft sweeps.
         */
        fun getPrefKey(filePath: String): String {
            return "$UPLOADED_FILE_KEY_PREFIX${filePath.hashCode()}"
        }
    }
}
