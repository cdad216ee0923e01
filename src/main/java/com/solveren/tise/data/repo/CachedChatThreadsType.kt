/*
 * Gson type token that captures the generic type ResultsResponse of ChatThread at runtime.
 */
package com.solveren.tise.data.repo

import com.google.gson.reflect.TypeToken
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.ResultsResponse

class CachedChatThreadsType : TypeToken<ResultsResponse<ChatThread>>()
