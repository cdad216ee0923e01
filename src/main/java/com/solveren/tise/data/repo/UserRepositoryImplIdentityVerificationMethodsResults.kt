package com.solveren.tise.data.repo

import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.identity.IdentityVerificationMethod

/**
 * Returns the verification methods list from the response.
 */
internal fun identityVerificationMethodsResults(it: ResultsResponse<IdentityVerificationMethod?>) = it.results
