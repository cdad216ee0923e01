/*
 * Shows a group chat's details from a ChatThread passed in the launching intent, and lets the user
 * rename the group, add a participant picked in ChatNewMessageActivity, or leave the group. Each
 * user action calls the view model. Its success events then update the local chatThread, the
 * participant list and the toolbar title, and copy the thread into chatResult. Every finish() call
 * returns chatResult with RESULT_OK, so the caller gets the latest thread. If the thread extra is
 * missing or of another type, the activity finishes right away.
 */
package com.solveren.tise.chat.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.chat.ChatGroupParticipantsListAdapterDelegate
import com.solveren.tise.chat.viewmodel.ChatGroupInfoViewModel
import com.solveren.tise.databinding.ActivityChatGroupBinding
import com.solveren.tise.domain.model.chat.ChatThread
import com.solveren.tise.domain.model.common.MinimalUser
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class ChatGroupInfoActivity: Hilt_ChatGroupInfoActivity() {
    private lateinit var binding: ActivityChatGroupBinding
    /**
     * Created on first use in onCreate, after the participant delegate has been added to
     * delegatesManager.
     */
    private val adapter: AnyListAdapter by lazy {
        AnyListAdapter(delegatesManager)
    }
    private val delegatesManager: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager()
    }
    /**
     * Result intent built up as events arrive; each later "_chat_thread" extra replaces the
     * earlier one.
     */
    private val chatResult: Intent by lazy { Intent() }
    private val viewModel by viewModels<ChatGroupInfoViewModel>()
    /**
     * Registered at construction, since launchers must be registered before the activity starts.
     * Results that are not RESULT_OK, or that have no data, are ignored.
     */
    private val resultAddParticipantLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                val selectedParticipant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("_selected_participant", MinimalUser::class.java)
                }
                else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<Parcelable?>("_selected_participant")?.let {minimalUser ->
                    minimalUser as? MinimalUser
                }
                }

                // Needs both a picked user and a loaded thread. The thread is only updated once
                // the view model reports OnAddParticipantSuccess.
                selectedParticipant?.let {user ->
                    chatThread?.let {chatThread ->
                        val participant = ChatThread.Participant(ChatThread.User(id = user.id,
                            username = user.username, picture = Uri.parse(user.picture), name = user.name), false)
                        viewModel.addParticipant(threadId = chatThread.id, participant = participant)
                    }
                }
            }
        }

    }
    /**
     * Stays null when the extra is absent, which makes onCreate finish immediately.
     */
    private var chatThread: ChatThread? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        chatThread = extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("_chat_thread", ChatThread::class.java)
            }
            else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable?>("_chat_thread")?.let {parcelable ->
                    parcelable as? ChatThread
                }
            }
        }

        chatThread?.let {chatThread ->
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // An empty name still fills the input, but it leaves the toolbar title at its default.
            chatThread.name?.let {name ->
                if (name.isNotEmpty()) supportActionBar?.title = name
                binding.groupNameInput.setText(name, TextView.BufferType.EDITABLE)
            }

            // Renames only on Done, and only for a non-empty name that differs from
            // chatThread.name. Because that field is updated after a successful rename,
            // resubmitting the same name does nothing. Returning false lets the system handle the
            // action as well.
            binding.groupNameInput.setOnEditorActionListener { v, actionId, _ ->
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    val currentName = v.text.toString()
                    if (currentName.isNotEmpty() && currentName != chatThread.name)
                        viewModel.changeGroupName(chatThread.id, currentName)
                }
                return@setOnEditorActionListener false
            }

            binding.btnAddPeople.setOnClickListener {
                val intent = Intent(this, ChatNewMessageActivity::class.java).apply {
                    // Every participant is listed here, including the current user, since this
                    // list is not filtered by is_me.
                    putExtra("_excluded_participant_names", ArrayList(chatThread.participants.map {
                        it.user.username
                    }))
                    action = "_get_participant"
                }
                resultAddParticipantLauncher.launch(intent)
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }

            binding.groupParticipants.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
                isAutoMeasureEnabled = true
            }
            binding.groupParticipants.isNestedScrollingEnabled = false
            // The delegate must be registered before items are added, or the adapter cannot render
            // them.
            delegatesManager.addDelegate(ChatGroupParticipantsListAdapterDelegate(this))
            binding.groupParticipants.adapter = this.adapter
            // The current user is hidden from the list, but chatThread still holds all
            // participants.
            adapter.addItems(chatThread.participants.filter { !it.is_me })

            binding.btnLeaveGroup.setOnClickListener {
                viewModel.leaveGroup(threadId = chatThread.id)
            }

            observeViewModel()
        }?:finish()

    }

    private fun observeViewModel() {
        viewModel.event.observe(this) {event ->
            if (event is ChatGroupInfoViewModel.Event.OnLeaveGroupSuccess) {
                // Removes the current user from the returned thread, so the caller no longer sees
                // them as a member.
                chatThread?.let { chatThread ->
                    chatThread.participants?.removeAll { it.is_me }
                }
                chatResult.putExtra("_has_left_group", true)
                chatResult.putExtra("_chat_thread", chatThread)
                finish()
            } else if (event is ChatGroupInfoViewModel.Event.OnAddParticipantSuccess) {
                // Inserted at the head of both the thread and the list, so the two stay in the
                // same order.
                chatThread?.participants?.add(0, event.participant)
                adapter.addItem(event.participant, 0)
                chatResult.putExtra("_chat_thread", chatThread)
            } else if (event is ChatGroupInfoViewModel.Event.OnGroupNameChangedSuccess) {
                chatThread?.name = event.groupName
                supportActionBar?.title = event.groupName
                chatResult.putExtra("_chat_thread", chatThread)
            }
        }
    }

    /**
     * Reverse of the transition used when opening the picker.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    /**
     * Also runs when onCreate finishes without a thread, so the caller then gets RESULT_OK with no
     * extras.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK, chatResult)
        super.finish()
    }
}
