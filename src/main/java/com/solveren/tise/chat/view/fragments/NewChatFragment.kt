/*
 * Runs the screen for starting a new chat. The user picks people from a child
 * ChatParticipantsListFragment, and each pick appears as a focusable name chip in a flexbox ahead
 * of the search field. Adding or removing a participant (except removing the last one) asks
 * ChatViewModel to create a chat thread, and each emitted thread is handed to a child
 * ChatFragment, together with an optional preset message that is sent once. In "_get_participant"
 * mode, tapping a user stores it in a result Intent and triggers back navigation instead. The
 * participants list and the flexbox chips must stay index-aligned, and child fragments share one
 * container and are looked up by tag.
 */
package com.solveren.tise.chat.view.fragments

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.MaterialToolbar
import com.solveren.tise.R
import com.solveren.tise.adapters.TextWatcherAdapter
import com.solveren.tise.chat.view.ChatActivity
import com.solveren.tise.chat.view.ChatNewMessageActivity
import com.solveren.tise.chat.viewmodel.ChatViewModel
import com.solveren.tise.commons.notNullOrEmpty
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentNewChatBinding
import com.solveren.tise.domain.model.chat.ChatMessage
import com.solveren.tise.domain.model.chat.ChatParticipant
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.MinimalUser
import com.solveren.tise.domain.model.notification.PushPayload
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.utils.JsonParser
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import com.solveren.tise.widgets.MessageBar

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class NewChatFragment : Hilt_NewChatFragment(R.layout.fragment_new_chat), ChatParticipantsListFragment.ItemClickCallback,
    ChatFragment.Callback {
    override fun getTAG(): String = NewChatFragment.TAG

    /**
     * Pairs a chip with its flexbox child index, which is also its index in participants because
     * chips are inserted in list order ahead of the search view.
     */
    private data class ParticipantViewInfo(
        val index: Int,
        val view: View
    )

    private val binding by FragmentViewBindingDelegate(FragmentNewChatBinding::class.java, this)
    private val chatViewModel: ChatViewModel by viewModels()
    /**
     * Reads the "_message" argument; on API 33+ the typed getParcelable is used, older versions
     * use the untyped call plus a safe cast, so a value of another type yields null.
     */
    private val presetMessage: ChatMessage? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("_message", ChatMessage::class.java)
            } else {
                it.getParcelable<Parcelable>("_message") as? ChatMessage
            }
        }
    }

    /**
     * Latest thread emitted by the view model; onReceivePushMsg compares push links against its
     * id.
     */
    private var chatThread: ChatThread? = null
    /**
     * chatThreadEvent fires again after every participant change, so this flag keeps the preset
     * message from being sent more than once.
     */
    private var presetMessageSent = false
    /**
     * Order matches the chip order in the flexbox, so one index passed to removeParticipant
     * addresses both.
     */
    private val participants: ArrayList<ChatParticipant> by lazy {
        arrayListOf()
    }

    /**
     * Collects the extras handed back on back navigation: the picked participant in
     * "_get_participant" mode, otherwise the latest thread.
     */
    private val result: Intent by lazy { Intent() }

    companion object {
        const val TAG = "NewChatFragment"

        const val FR_NEW_CHAT = "fr_new_chat"
    }

    /**
     * Fills the same argument keys that the fragment reads back ("_action",
     * "_excluded_participant_names", "_message").
     */
    class Builder {
        private val args: Bundle by lazy { Bundle() }

        fun action(action: String): Builder {
            args.putString("_action", action)
            return this
        }

        fun selectedParticipant(user: MinimalUser): Builder {
            args.putParcelable("_selected_participant", user)
            return this
        }

        fun excludedParticipants(usernames: ArrayList<String>): Builder {
            args.putStringArrayList("_excluded_participant_names", usernames)
            return this
        }

        fun chatMessage(message: ChatMessage): Builder {
            args.putParcelable("_message", message)
            return this
        }

        fun build(): NewChatFragment {
            val fragment = NewChatFragment()
            fragment.arguments = args
            return fragment
        }

        fun isEmpty(): Boolean {
            return args.isEmpty
        }
    }

    /**
     * Only a fragment that is currently added counts as present, so callers attach a fresh one
     * otherwise.
     */
    private fun getFragment(tag: String): Fragment? {
        return childFragmentManager.findFragmentByTag(tag)?.let {
            if (!it.isAdded) {
                null
            } else {
                it
            }
        }
    }

    /**
     * Replace clears whatever else sits in the container, while add stacks on top; commit is
     * asynchronous, so the fragment may not be found by tag until the transaction runs.
     */
    private fun attachFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean
    ) {
        childFragmentManager.beginTransaction().apply {
            if (replace) {
                replace(R.id.child_fragment_container, fragment, tag)
            } else {
                add(R.id.child_fragment_container, fragment, tag)
            }
        }.commit()
    }

    private fun detachFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .remove(fragment).commit()
    }

    private fun toggleSoftKeyBoard(show: Boolean, view: View) {

        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        if (show)
            inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        else
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)

    }

    /**
     * The first DEL press with no chip selected focuses the last chip, which marks it selected
     * through its focus listener; a second DEL removes it. DEL is consumed even when there are no
     * chips, and other keys return false.
     */
    fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                val participantViewInfo = getRemovableParticipantViewInfo()
                if (participantViewInfo != null) {
                    if (participantViewInfo.view.isSelected) {
                        removeParticipant(participantViewInfo.index)
                        // With nobody left, the container's ChatFragment is replaced by the
                        // participant list; otherwise a thread is requested for the remaining
                        // people.
                        if (participants.isEmpty()) {
                            attachFragment(
                                ChatParticipantsListFragment.newInstance(),
                                "ChatParticipantsListFragment",
                                true
                            )
                        } else {
                            chatViewModel.createChatThread(participants)
                        }
                        // Moves focus back to the search field so the next DEL again starts by
                        // selecting a chip.
                        binding.participantSearchView.requestFocus()
                    } else {
                        participantViewInfo.view.requestFocus()
                    }
                }

                true
            }
            else -> {
                false
            }
        }
    }

    // The selected name chip, otherwise the last one (the search view is the last child).
    private fun getRemovableParticipantViewInfo(): ParticipantViewInfo? {
        binding.participantNamesFlexBox.apply {
            for (i in 0 until childCount) {
                getChildAt(i).let { v ->
                    if (v.isSelected) {
                        return ParticipantViewInfo(i, v)
                    }
                }
            }
            // For chips "a" and "b" plus the search view, childCount is 3 and index 1 ("b") is
            // returned; a childCount of 1 means only the search view is present, so the method
            // returns null.
            if (childCount > 1) {
                val index = childCount - 2
                return ParticipantViewInfo(index, getChildAt(index))
            }
        }
        return null
    }

    /**
     * Focus drives the selected state, which both picks the text colour from the selector and
     * marks the chip for deletion in getRemovableParticipantViewInfo.
     */
    private fun createParticipantView(name: String): TextView {
        return TextView(context).apply {
            layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            text = name
            gravity = Gravity.CENTER
            background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_participant_name,
                context?.theme
            )
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            setOnClickListener { v ->
                v.requestFocus()
            }
            setOnFocusChangeListener { v, hasFocus ->
                v.isSelected = hasFocus
                toggleSoftKeyBoard(hasFocus, v)
            }
            // Routes key presses on a focused chip to onKeyDown so DEL works while the search
            // field is not focused.
            setOnKeyListener { v, keyCode, event ->
                return@setOnKeyListener onKeyDown(keyCode, event)
            }
            // Before API 23, ResourcesCompat is used because Resources.getColorStateList with a
            // theme argument exists only from API 23.
            val colorStateList: ColorStateList? =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ResourcesCompat.getColorStateList(
                        resources,
                        R.color.bg_chat_chip_text_selector,
                        context?.theme
                    )
                } else {
                    resources.getColorStateList(
                        R.color.bg_chat_chip_text_selector,
                        context?.theme
                    )
                }
            setTextColor(colorStateList)
            // Converts dp to px; at density 2.0 the side padding is 8px, the bottom padding and
            // top margin are 4px, and the text is 32px.
            val density = resources.displayMetrics.density
            var padding = (4 * density).toInt()
            val height = (2 * density).toInt()
            setPadding(padding, 0, padding, height)
            // Pixels scaled by density make this 16dp, so the text does not follow the user's
            // font-size setting.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * density)
            (layoutParams as FlexboxLayout.LayoutParams).setMargins(0, height, 0, 0)
        }
    }

    private fun addParticipants(vararg list: ChatParticipant) {
        for (item in list) {
            participants.add(item)
            updateParticipantSearchViewState()
            binding.participantNamesFlexBox.apply {
                // Uses the username, or, when there is no user, the item title with its HTML
                // markup turned into plain text.
                val participantName =
                    item.item.data.user?.username ?: HtmlCompat.fromHtml(
                        item.item.title,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    ).toString()
                // Inserting at childCount - 1 keeps the search view as the last child.
                addView(createParticipantView(participantName), childCount - 1)
                (getChildAt(participants.size - 2) as TextView?)?.apply {
                    text = "$text,"
                }
            }
        }
    }

    private fun updateParticipantSearchViewState() {
        // Once anyone is picked, the search field stops taking typed input and loses focus; typing
        // is enabled only with zero participants.
        if (participants.size >= 1) {
            binding.participantSearchView.clearFocus()
            binding.participantSearchView.inputType = InputType.TYPE_NULL
        } else {
            binding.participantSearchView.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    private fun removeParticipant(index: Int) {
        // indexOf returns -1 for an unknown participant, which makes this a no-op.
        if (index > -1) {
            participants.removeAt(index)
            updateParticipantSearchViewState()
            binding.participantNamesFlexBox.apply {
                removeViewAt(index)
                (getChildAt(participants.size - 1) as TextView?)?.apply {
                    text = "$text".replace(",", "")
                }
            }
        }
    }

    /**
     * Returns true only when the push's universal link has the path chat/thread/<id>, the id
     * equals the current thread's id, and an added ChatFragment refreshed its messages. Example:
     * "/chat/thread/42" matches thread "42". Otherwise it returns false so the caller can handle
     * the push.
     */
    fun onReceivePushMsg(pushPayload: PushPayload): Boolean {
        val uri = JsonParser.parsePushPayloadForUniversalLink(pushPayload)
        if (uri != null
            && uri.pathSegments.getOrNull(0) == "chat"
            && uri.pathSegments.getOrNull(1) == "thread"
            && uri.lastPathSegment == chatThread?.id
        ) {
            val fragment = (getFragment("ChatFragment") as? ChatFragment)?.apply {
                fetchLastMessages()
            }
            if (fragment != null) {
                return true
            }
        }
        return false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.participantSearchView.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Clearing the text while people are picked removes the list, except in
                // "_get_participant" mode, where the list stays for searching.
                if (s.isEmpty() && participants.isNotEmpty()) {
                    val action = arguments?.getString("_action")
                    if (action != "_get_participant") {
                        getFragment("ChatParticipantsListFragment")?.let {
                            detachFragment(it)
                        }
                        return
                    }
                }

                (getFragment("ChatParticipantsListFragment") as? ChatParticipantsListFragment)?.apply {
                    search(s.toString())
                } ?: attachFragment(
                    ChatParticipantsListFragment.newInstance(
                        query = s.toString(),
                        selected = ArrayList(participants.mapNotNull { it.item.data.user?.username })
                    ),
                    "ChatParticipantsListFragment", false
                )
            }
        })

        binding.participantSearchView.setOnFocusChangeListener { v, hasFocus ->
            toggleSoftKeyBoard(hasFocus, v)
        }

        val action = arguments?.getString("_action")
        // Picking mode: the list is added, limited to users, and leaves out the given usernames,
        // and the toolbar and label text change.
        if ("_get_participant" == action) {
            binding.toolbar.title = getString(R.string.add_people)
            binding.to.text = getString(R.string.add)
            attachFragment(
                ChatParticipantsListFragment.newInstance(
                    userOnlySearch = true,
                    excluded = arguments?.getStringArrayList("_excluded_participant_names")
                ),
                "ChatParticipantsListFragment", false
            )
        } else {
            attachFragment(
                ChatParticipantsListFragment.newInstance(),
                "ChatParticipantsListFragment", true
            )
        }

        binding.participantSearchView.requestFocus()

        // Each thread is pushed to the ChatFragment if one is added. The preset message goes out
        // on the first emission that finds one, and the flag is set before sending.
        chatViewModel.chatThreadEvent.observe(viewLifecycleOwner) { chatThread ->
            this.chatThread = chatThread
            (getFragment("ChatFragment") as? ChatFragment)?.apply {
                chatThread?.let {
                    setThread(it)
                }

                presetMessage?.takeIf { !presetMessageSent }?.let {
                    presetMessageSent = true
                    send(it)
                }
            }
        }

        chatViewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ChatViewModel.Event.Error -> {
                    event.message.notNullOrEmpty { message ->
                        with(activity ?: return@notNullOrEmpty) {
                            MessageBar(this).show(
                                IconMessage(
                                    message,
                                    IconMessage.Type.ERROR
                                ),
                                findViewById(android.R.id.content),
                                6000L,
                                onTimeout = {
                                    // The collected result is published only while the
                                    // fragment is still added.
                                    if (isAdded) {
                                        onBackNavigationHandled(false)
                                    }
                                }
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Under ChatNewMessageActivity the result Intent becomes the activity result; otherwise its
     * extras are published as a fragment result under FR_NEW_CHAT, and only when at least one
     * extra is present. Always returns false.
     */
    override fun onBackNavigationHandled(isSystemBackNavigation: Boolean): Boolean {
        if (activity is ChatNewMessageActivity) {
            activity?.setResult(Activity.RESULT_OK, result)
        } else {
            result.extras?.let { setFragmentResult(FR_NEW_CHAT, it) }
        }
        return false
    }

    override fun onClickParticipant(participant: ChatParticipant) {
        // An item without a user stands for an existing thread, which opens in ChatActivity
        // instead of becoming a participant.
        if (participant.item.data.user == null) {
            Intent(context, ChatActivity::class.java).apply {
                putExtra("_chat_thread", participant.item.data.thread)
                startActivity(this)
                activity?.overridePendingTransition(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                )
            }
            return
        }

        val action = arguments?.getString("_action")
        if ("_get_participant" == action) {
            result.putExtra("_selected_participant", participant.item.data.user)
            // Back navigation hands the result over through onBackNavigationHandled, then closes
            // the screen.
            triggerBackPressed()
            return
        }
        // Toggles by username. A known participant that is now deselected is removed and the
        // thread is recreated, and an unknown one that is selected is added. A known participant
        // that is still selected, or an unknown one that is deselected, changes nothing.
        participants.firstOrNull { it.item.data.user?.username == participant.item.data.user?.username }
            ?.let {
                if (!participant.selected) {
                    removeParticipant(participants.indexOf(it))
                    chatViewModel.createChatThread(participants)
                }
            } ?: run {
            if (participant.selected) {
                addParticipants(participant)
                binding.participantSearchView.apply {
                    text?.clear()
                    requestFocus()
                }
                // Swaps the list for the conversation; ChatFragment is created once and reused for
                // later picks.
                getFragment("ChatParticipantsListFragment")?.let {
                    detachFragment(it)
                }
                if (getFragment("ChatFragment") == null) {
                    attachFragment(ChatFragment.newInstance(), "ChatFragment", true)
                }

                chatViewModel.createChatThread(participants)
            }
        }
    }

    /**
     * Overwrites any earlier thread, so the result holds only the latest one.
     */
    override fun onChatThreadUpdated(chatThread: ChatThread) {
        result.putExtra("_chat_thread", chatThread)
    }

    override fun getToolbar(): MaterialToolbar = binding.toolbar

    override fun hasBackNavigation(): Boolean {
        return true
    }
}
