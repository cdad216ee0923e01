/*
 * Runs a multi-page prompt flow. It loads prompts either from an inline JSON string or from the
 * repository, keeps only the first one and walks the user through its pages. Every navigation step
 * goes through setCurrentPage, which records the index and, on the last page, switches the primary
 * button text and may show the secondary button. The screen learns about changes only through the
 * LiveData fields: Event for finishing or exiting, UIState for page position and secondary-button
 * visibility. Exiting by an action or by dismissal logs an analytics event, but only for prompts
 * whose placement is "fullscreen".
 */
package com.solveren.tise.prompts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.domain.model.common.CallState
import com.solveren.tise.domain.model.common.ResultsResponse
import com.solveren.tise.domain.model.prompts.Prompt
import com.solveren.tise.domain.repo.PromptsRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

class PromptsViewModel @Inject constructor(
    private val promptsRepository: PromptsRepository,
    private val mixpanelTracker: MixpanelTracker
) : ViewModel() {

    sealed class Event {
        object UseDefaultNextBtnAsPrimaryBtn : Event()
        object Finish : Event()
        data class ExitByDismiss(val promptId: String?) : Event()
        data class ExitByAction(val action: Prompt.Action?) : Event()
    }

    sealed class UIState {
        data class SecondaryActionVisible(val visible: Boolean, val text: String?) : UIState()
        data class CurrentPageAt(val position: Int) : UIState()
    }

    val event: MutableLiveData<Event> by lazy { MutableLiveData<Event>() }
    val uiState: MutableLiveData<UIState> by lazy { MutableLiveData<UIState>() }
    val promptPrimaryActionText: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val promptPages: MutableLiveData<List<Prompt.Page>> by lazy { MutableLiveData<List<Prompt.Page>>() }
    /**
     * -1 means no page has been selected yet. setupPrompt moves it to 0.
     */
    private var currentPageIndex: Int = -1
    private val pageCount: Int
        get() = prompt?.pages?.size ?: 0


    private var prompt: Prompt? = null

    /**
     * The first action marked preferred backs the primary button. It is null when there is no
     * prompt or no such action.
     */
    private val primaryAction: Prompt.Action?
        get() = prompt?.actions?.firstOrNull { it.preferred }

    /**
     * The first non-preferred action backs the secondary button.
     */
    private val secondaryAction: Prompt.Action?
        get() = prompt?.actions?.firstOrNull { !it.preferred }

    fun canDismiss(): Boolean = prompt?.canDismiss ?: false

    /**
     * A prompt with no pages finishes without being stored, so canDismiss stays false and
     * pageCount stays 0.
     */
    private fun setupPrompt(firstPrompt: Prompt) {
        if (firstPrompt.pages.isEmpty()) {
            event.value = Event.Finish
            return
        }
        promptPages.value = firstPrompt.pages
        prompt = firstPrompt
        setCurrentPage(0)
    }

    /**
     * A non-null promptsJson skips the repository entirely. An empty string returns without
     * posting any event, so the screen gets neither pages nor Finish.
     */
    fun getPrompts(placement: String, action: String? = null, promptsJson: String? = null) {
        if (promptsJson != null) {
            if (promptsJson.isNotEmpty()) {
                // Deserialize the JSON string into a List<Prompt>
                val type = object : TypeToken<List<Prompt>>() {}.type
                try {
                    val items: List<Prompt> = Gson().fromJson(promptsJson, type)
                    if (items.isNotEmpty()) {
                        setupPrompt(items.first())
                        return
                    }
                    event.value = Event.Finish
                } catch (_: JsonSyntaxException) {
                    // Malformed JSON — treat as empty / no prompts available
                    event.value = Event.Finish
                }
            }
            return
        }
        
        // Loading states and any other CallState types are ignored. Only Success and Error change
        // what the screen sees.
        viewModelScope.launch {
            promptsRepository.getPrompts(placement, action)
                .collect {
                    when (it) {
                        is CallState.LoadingFromNetwork -> {
                        }

                        is CallState.Success -> {
                            val promptResponse = it.data?.results

                            val firstPrompt = promptResponse?.firstOrNull()

                            if (firstPrompt != null && firstPrompt.pages.isNotEmpty())
                                setupPrompt(firstPrompt)
                            else {
                                event.value = Event.Finish
                            }
                        }

                        is CallState.Error -> {
                            event.value = Event.Finish
                        }

                        else -> {
                        }
                    }
                }
        }
    }

    fun setCurrentPage(index: Int) {
        currentPageIndex = index
        // With no prompt, lastIndex is null and no index matches. For a single-page prompt, index
        // 0 is already the last page, so the action text is set at once. If the prompt has no
        // secondary action, the previous SecondaryActionVisible state is left in place.
        if (index == prompt?.pages?.lastIndex) {
            promptPrimaryActionText.value = primaryAction?.text.orEmpty()
            secondaryAction?.let {
                uiState.value = UIState.SecondaryActionVisible(true, it.text)
            }
        } else {
            event.value = Event.UseDefaultNextBtnAsPrimaryBtn
            uiState.value = UIState.SecondaryActionVisible(false, null)
        }
    }

    // User tapped the primary button
    fun onPrimaryAction() {
        // Example with 3 pages: from index 0 this moves to page 1 and posts CurrentPageAt(1). At
        // index 2 the test 2 < 2 fails, so the flow exits with the primary action. Before any
        // setup, the index is -1 and pageCount is 0, so -1 < -1 fails and it exits with a null
        // action.
        if (currentPageIndex < pageCount - 1) {
            setCurrentPage((currentPageIndex.coerceAtLeast(0) + 1).coerceAtMost(pageCount - 1))
            uiState.value =
                UIState.CurrentPageAt(currentPageIndex)
        } else {
            event.value = Event.ExitByAction(primaryAction)
            trackMixpanelEventWithAction(primaryAction)
        }
    }

    // User tapped the secondary button
    fun onSecondaryAction() {
        // The secondary button only exits from the last page, and only after some page has been
        // set.
        if (currentPageIndex == pageCount - 1 && currentPageIndex >= 0) {
            event.value = Event.ExitByAction(secondaryAction)
            trackMixpanelEventWithAction(secondaryAction)
        }
    }

    // Go back one page
    private fun onPrevious() {
        if (currentPageIndex > 0) {
            setCurrentPage((currentPageIndex - 1).coerceAtLeast(0))
            uiState.value = UIState.CurrentPageAt(currentPageIndex)
        }
    }

    // User tapped the device's back button
    fun onBackPressed() {
        // A prompt that can be dismissed closes on back instead of going to the previous page.
        if (canDismiss()) onDismiss()
        else onPrevious()
    }

    // User dismissed the prompt
    fun onDismiss() {
        if (canDismiss()) {
            event.value = Event.ExitByDismiss(prompt?.id)
            trackMixpanelEventWithAction(null)
        }
    }

    private fun trackMixpanelEventWithAction(action: Prompt.Action?) {
        if (prompt?.placement == "fullscreen") {
            val data = JSONObject().apply {
                put("Prompt ID", prompt?.id)
                put("Can Dismiss", canDismiss())
                put("Page Count", pageCount)
                // The index is 0-based, so adding 1 reports the page number the user saw.
                put("Closed on Page", currentPageIndex + 1)
                val actionTextList = mutableListOf<String?>()
                prompt?.actions?.forEach {
                    actionTextList.add(it.text)
                }
                put("Actions", actionTextList)
                // A null action means the close button was used. Otherwise the preferred flag
                // tells the main action apart from the skip button.
                action?.let { put("Dismiss Action", if (it.preferred) "Action" else "Skip Button") }
                    ?: put("Dismiss Action", "Close Button")
            }
            mixpanelTracker.trackEvent("Viewed Full Screen Prompt", data)
        }
    }
}
