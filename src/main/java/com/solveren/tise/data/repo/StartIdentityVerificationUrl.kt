/*
 * Pulls the authentication URL out of a wrapped identity verification start response by reading
 * its result field.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.identity.StartIdentityVerificationResponse
import com.solveren.tise.domain.model.common.ResultResponse

fun startIdentityVerificationUrl(response: ResultResponse<StartIdentityVerificationResponse>) = response.result.authenticationUrl
