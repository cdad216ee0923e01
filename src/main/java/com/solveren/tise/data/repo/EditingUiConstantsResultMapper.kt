/*
 * Turns an editing-UI-constants response into the domain model by returning only its result
 * payload, so callers never handle the wrapper.
 */
package com.solveren.tise.data.repo

import com.solveren.tise.data.remote.model.EditingUiConstantsResponse
import com.solveren.tise.domain.model.ad.EditingUiConstants

internal object EditingUiConstantsResultMapper : (EditingUiConstantsResponse) -> EditingUiConstants {
    override fun invoke(result: EditingUiConstantsResponse): EditingUiConstants {
        return result.result
    }
}
