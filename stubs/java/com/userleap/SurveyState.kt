// Stand-in for the Sprig (UserLeap) SDK's survey state, as reported to EventPayload.successCallback.
package com.userleap

enum class SurveyState {
    READY
}
