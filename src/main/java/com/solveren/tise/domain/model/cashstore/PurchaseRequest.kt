/*
 * Request body that Gson sends with productId under the key product and pollOptionId under
 * pollOption; every field except productId is nullable.
 */
package com.solveren.tise.domain.model.cashstore

import com.google.gson.annotations.SerializedName

data class PurchaseRequest(
    @SerializedName("product")
    val productId: Long,
    val didConsentToTerms: Boolean?,
    @SerializedName("pollOption")
    val pollOptionId: Long?,
    val questionnaireAnswers: List<QuestionnaireAnswer>?,
) {

    /**
     * One answer, with nullable id, choice_id, file_url and text fields.
     */
    data class QuestionnaireAnswer(
        val id: Int?,
       @SerializedName("choice_id")
        val choiceId: Int?,
        @SerializedName("file_url")
        val fileUrl: String?,
        val text: String?,
    )
}
