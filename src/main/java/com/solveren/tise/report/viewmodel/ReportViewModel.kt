/*
 * Drives a report flow for one resource, such as an advert, chat thread or payment item. The
 * caller sets the resource id and type first, then loads the reasons for that type from JSON
 * stored in constant preferences. Choosing a reason records it and emits an event asking for a
 * comment. The report then goes to the payment repository for payment items and to the report
 * repository for every other type. Each outcome is sent once through a single-delivery event
 * stream.
 */
package com.solveren.tise.report.viewmodel

import android.content.SharedPreferences
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.solveren.tise.R
import com.solveren.tise.domain.helpers.UserPrefHelper
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.payment.RejectPaymentData
import com.solveren.tise.domain.model.report.ReportData
import com.solveren.tise.domain.model.report.ReportReason
import com.solveren.tise.domain.model.report.ReportResourceType
import com.solveren.tise.domain.repo.PaymentRepository
import com.solveren.tise.domain.repo.ReportRepository
import com.solveren.tise.domain.utils.qualifiers.ConstantsPreferences
import com.solveren.tise.utils.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReportViewModel @Inject constructor(
	private val reportRepository: ReportRepository,
	private val paymentRepository: PaymentRepository,
	@ConstantsPreferences
	private val constPreferences: SharedPreferences,
	private val userPrefHelper: UserPrefHelper
) : ViewModel() {
	/**
	 * Both streams are single-delivery events, so an observer that subscribes again does not
	 * receive an earlier list or outcome a second time.
	 */
	private val _reportReasons by lazy { SingleLiveEvent<List<ReportReason>>() }
	private val _event by lazy { SingleLiveEvent<Event>() }
	val reportReasons: LiveData<List<ReportReason>>
		get() = _reportReasons

	val event: LiveData<Event>
		get() = _event

	/**
	 * Both must be set before any method that reads them is called; otherwise Kotlin throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var resourceId: String
	lateinit var resourceType: ReportResourceType

	fun getGuidelineUrl() = when (resourceType) {
		ReportResourceType.PAYMENT_ITEM -> "https://marketplace.example/faq/payment/report-issue"

		else -> "https://support.marketplace.example/articles/general-guidelines"
	}

	fun getCurrentUserEmailAddress() = userPrefHelper.getUserEmail()

	fun setResourceId(id: String) {
		resourceId = id
	}

	/**
	 * Stays null until setReportReason runs; while it is null, report returns without sending
	 * anything.
	 */
	private var selectedReportReason: ReportReason? = null

	fun setReportReason(reportReason: ReportReason) {
		selectedReportReason = reportReason
		_event.value = Event.ReportCommentInput(reportReason, resourceType)
	}

	fun getReportReasons() {
		// Each type reads its own preference key, and any type not listed falls back to the user
		// key. A missing key yields null JSON.
		val json = when (resourceType) {
			ReportResourceType.ADVERT -> constPreferences.getString(
				"report_reasons_advert",
				null
			)

			ReportResourceType.CHAT_THREAD -> constPreferences.getString(
				"report_reasons_chat_thread",
				null
			)

			ReportResourceType.PAYMENT_ITEM -> constPreferences.getString(
				"report_reasons_payment_item",
				null
			)

			else -> constPreferences.getString("report_reasons_user", null)
		}

		val type = object : TypeToken<List<ReportReason>>() {}.type

		// Gson returns null for null input, so a missing key posts an empty list. Only malformed
		// JSON reaches the catch and emits a generic error event.
		try {
			val reportReasons = Gson().fromJson<List<ReportReason>>(json, type)
			_reportReasons.value = reportReasons ?: emptyList()
		} catch (e: JsonParseException) {
			_event.value = Event.ReportError(null, R.string.something_went_wrong)
		}
	}

	fun report(comment: String?) {
		if (resourceType == ReportResourceType.PAYMENT_ITEM) {
			reportPayment(comment)
		} else {
			reportOther(comment)
		}
	}

	private fun reportPayment(comment: String?) {
		val selectedRejectReason = selectedReportReason ?: return
		// An empty comment is sent as null, so "" and null are treated the same.
		val rejectData =
			RejectPaymentData(selectedRejectReason.id, if (comment.isNullOrEmpty()) null else comment)
		viewModelScope.launch {
			paymentRepository.putRejectItem(resourceId, rejectData)
				.collect {
					if (it is CallState.Success) {
						_event.value = Event.ReportSuccess(resourceType)
					} else if (it is CallState.Error) {
						_event.value =
							Event.ReportError(it.errorMessage, R.string.report_spam_fail)
					}
				}
		}
	}

	private fun reportOther(comment: String?) {
		val selectedReason = selectedReportReason ?: return
		val report = ReportData(
			selectedReason.id,
			resourceId,
			resourceType,
			if (comment.isNullOrEmpty()) null else comment
		)

		viewModelScope.launch {
			reportRepository.reportSpam(
				report
			).collect {
				if (it is CallState.Success) {
					_event.value = Event.ReportSuccess(resourceType)
				} else if (it is CallState.Error) {
					_event.value = Event.ReportError(it.errorMessage, R.string.report_spam_fail)
				}
			}
		}
	}

	sealed class Event {
		object Cancel : Event()
		data class ReportCommentInput(
			val selectedReportReason: ReportReason,
			val resourceType: ReportResourceType
		) : Event()

		data class ReportSuccess(val type: ReportResourceType) : Event()
		/**
		 * message carries the repository's error text, which may be null, and messageId gives a
		 * string resource to use as the fallback.
		 */
		data class ReportError(val message: String?, @StringRes val messageId: Int?) : Event()
	}
}
