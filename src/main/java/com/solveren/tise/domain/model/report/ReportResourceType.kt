/*
 * Lists the kinds of resource a report can target; Gson maps each constant to its lowercase wire
 * name.
 */
package com.solveren.tise.domain.model.report

import com.google.gson.annotations.SerializedName

enum class ReportResourceType {
    @SerializedName("advert") ADVERT,
    @SerializedName("user") USER,
    @SerializedName("chat_thread") CHAT_THREAD,
    @SerializedName("payment_item") PAYMENT_ITEM
}
