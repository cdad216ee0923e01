package com.solveren.tise.data.repo

import com.google.gson.reflect.TypeToken
import com.solveren.tise.domain.model.common.error.ApiError

// Gson type token for parsing the error body of a failed post.
class PostAdvertErrorType internal constructor() : TypeToken<ApiError>()
