// Stand-in for the Sprig (UserLeap) SDK's tracked-event payload: the event name and the callback
// the survey service would answer on.
package com.userleap

class EventPayload(
    val event: String,
    val successCallback: ((SurveyState) -> Unit)? = null
)
