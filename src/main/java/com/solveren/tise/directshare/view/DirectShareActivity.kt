/*
 * Shows a bottom sheet for sending a ShareableContent, read from the launching intent, to chosen
 * chat participants. ChatParticipantsListFragment reports taps through onClickParticipant.
 * Participants that carry a user are toggled in a horizontal chip list, and that list is what the
 * send button reads. The send button passes those users and the message text to
 * DirectShareViewModel.shareContentWith. The view model's SharedWithUsers event then shows a
 * confirmation, tracks adverts in Mixpanel and closes the screen after a delay.
 * viewModel.shareContent must be set in onCreate before initUiComponents runs, because that method
 * and later clicks read it.
 */
package com.solveren.tise.directshare.view

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.chat.ChatParticipantChipsListAdapterDelegate
import com.solveren.tise.chat.view.ChatActivity
import com.solveren.tise.chat.view.fragments.ChatParticipantsListFragment
import com.solveren.tise.commons.putList
import com.solveren.tise.components.MixpanelTracker
import com.solveren.tise.databinding.ActivityDirectShareBinding
import com.solveren.tise.directshare.viewmodel.DirectShareViewModel
import com.solveren.tise.domain.model.ad.Advert
import com.solveren.tise.domain.model.chat.ChatMessage
import com.solveren.tise.domain.model.chat.ChatParticipant
import com.solveren.tise.domain.model.common.Attachment
import com.solveren.tise.domain.model.common.MinimalUser
import com.solveren.tise.domain.model.miscellaneous.ShareableContent
import com.solveren.tise.kotlinext.delayOnLifecycle
import com.solveren.tise.kotlinext.fetchScreenHeight
import com.solveren.tise.utils.IconMessage
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.MessageBar
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject

@AndroidEntryPoint(BaseAppCompatActivity::class)
class DirectShareActivity : Hilt_DirectShareActivity(), ChatParticipantsListFragment.ItemClickCallback {

    private lateinit var binding: ActivityDirectShareBinding

    /**
     * Field-injected; used only when tracking a shared advert.
     */
    @Inject
    lateinit var mixpanelTracker: MixpanelTracker

    private val viewModel: DirectShareViewModel by viewModels()
    /**
     * Created on first use; any hide of the sheet, including the one from onBackPressed, ends the
     * activity through this callback.
     */
    private val bottomSheetWrapper: BottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                finish()
            }
        })
    }

    /**
     * Holds the currently selected participants as chips; creating it also forces creation of
     * delegatesManagerChips, which gets its delegate in initUiComponents before the adapter is
     * attached.
     */
    private val adapterChips: AnyListAdapter by lazy { AnyListAdapter(delegatesManagerChips) }

    private val delegatesManagerChips: AdapterDelegatesManager<List<Any>> by lazy {
        AdapterDelegatesManager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val shareContent =
            intent.extras?.let { 
                // API 33 and later use the typed getParcelable; older versions use the untyped
                // call with a safe cast, so a value of another type yields null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("_share_content", ShareableContent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable("_share_content") as? ShareableContent
                }
            } ?: return finish()
        // Set before the layout is inflated, so that initUiComponents can prefill the message box
        // from it.
        viewModel.shareContent = shareContent

        binding = ActivityDirectShareBinding.inflate(layoutInflater)
        // Wraps the inflated layout in the bottom sheet, passing the decor view's current height.
        setContentView(bottomSheetWrapper.wrapInBottomSheet(this, binding.root, window.decorView.height))

        // Disables sending while a request is in progress, so the same selection is not submitted
        // twice.
        viewModel.progressStateLD.observe(this) { isLoading ->
            binding.btnSend.isEnabled = !isLoading
        }

        // Only SharedWithUsers reacts here; every other event is ignored.
        viewModel.event.observe(this) { event ->
            when (event) {
                is DirectShareViewModel.Event.SharedWithUsers -> {
                    contentSharedWithUsers(event.successList)
                }

                else -> { /* do nothing */ }
            }
        }
        initUiComponents()
    }

    /**
     * Builds the names for display and the ids for tracking in one pass, with ", " only between
     * entries: users Ann (a1) and Bo (b2) give "<sent_to> Ann, Bo" and "a1, b2". An empty list
     * gives just the prefix and an empty id string.
     */
    private fun contentSharedWithUsers(successList: List<MinimalUser>) {
        val sharedWithList = StringBuilder(getString(R.string.sent_to)).append(" ")
        val sharedWithIDs = StringBuilder()

        for (i in successList.indices) {
            val user = successList[i]
            sharedWithList.append(user.name)
            if (i + 1 < successList.size) {
                sharedWithList.append(", ")
            }
            sharedWithIDs.append(user.id)
            if (i + 1 < successList.size) {
                sharedWithIDs.append(", ")
            }
        }
        showConfirmation(sharedWithList.toString())

        // tracks the share when the shared content is an advert
        viewModel.shareContent.content?.let { content ->
            if (content is Advert){
                trackTiseSharedEvent(content, sharedWithIDs.toString())
            }
        }
    }

    private fun showConfirmation(confirmationText: String) {
        // Skips the message bar if the activity is already closing. Otherwise the screen finishes
        // DELAY_TO_DISMISS_AFTER_SUCCESS ms later, tied to the container view's lifecycle.
        if (!isFinishing && !isDestroyed) {
            val messageView: ViewGroup = findViewById(R.id.container)
            MessageBar(this).show(IconMessage(confirmationText, IconMessage.Type.SUCCESS), messageView)
            messageView.delayOnLifecycle(DELAY_TO_DISMISS_AFTER_SUCCESS) { finish() }
        }
    }

    private fun createChatMessage(shareContent: ShareableContent): ChatMessage {
        // Uses the current message box text; the content is attached only when it is an
        // Attachment, otherwise the attachment is null.
        return ChatMessage(binding.messageBox.text.toString(), shareContent.content as? Attachment)
    }

    @Suppress("SameParameterValue")
    private fun getParticipantsList(searchString: String = "", forceRefresh: Boolean = false) {
        // Does nothing unless the fragment added under this tag exists and is a
        // ChatParticipantsListFragment. The defaults mean an unfiltered search that is not forced
        // to refresh.
        supportFragmentManager.findFragmentByTag("ChatParticipantsListFragment")
            ?.takeIf { it.isAdded }
            ?.let {
                if (it is ChatParticipantsListFragment) {
                    it.search(searchString, forceRefresh)
                }
            }
    }

    private fun adjustUIVisuals(isAnyParticipantSelected: Boolean) {
        // Slides the message box and chips in or out from the bottom, depending on whether any
        // participant is selected.
        TransitionManager.beginDelayedTransition(binding.layoutParent, Slide(Gravity.BOTTOM))
        binding.messageBox.visibility = if (isAnyParticipantSelected) View.VISIBLE else View.GONE
        binding.participantChips.visibility =
            if (isAnyParticipantSelected) View.VISIBLE else View.GONE
        // The divider's Y position is only known after the next layout pass, so the
        // fragment container is padded to end above it once that has happened.
        binding.divider2.post {
            // The bottom padding is the space below the divider: a parent 1000 px tall with the
            // divider at y 700 gives 300 px, so the list is not hidden behind the chips and
            // message box.
            binding.fragmentContainer.setPadding(
                0,
                0,
                0,
                (binding.layoutParent.height - binding.divider2.y).toInt()
            )
        }
        TransitionManager.endTransitions(binding.layoutParent)
    }

    private fun trackTiseSharedEvent(
        ad: Advert, sharedWith: String
    ) {
        // Builds one "Shared Advert" event with the sharer, the comma-separated recipient ids and
        // advert details, then bumps the user's shared-ads counter. A null colour list is sent as
        // an empty list.
        val userId = userPrefHelper.getUserId()
        val mixpanelItem = JSONObject()
        mixpanelItem.put("Sharer", userId)
        mixpanelItem.put("Shared with", sharedWith)
        mixpanelItem.put("Shared via", "Tise DM")
        mixpanelItem.put("Ad ID", ad.id)
        mixpanelItem.put("Ad Name", ad.title)
        mixpanelItem.put("Ad Price", ad.priceInMainUnit)
        mixpanelItem.put("Currency", ad.currency)
        mixpanelItem.put("Category", ad.category)
        mixpanelItem.put("Likes count", ad.likeCount)
        mixpanelItem.put("Created", ad.originalDateString)
        mixpanelItem.put("Country code", ad.countryCode)
        mixpanelItem.put("Image count", ad.imageSetCount)
        mixpanelItem.put("Has video", ad.hasVideo)
        mixpanelItem.put("Sold", ad.sold)
        mixpanelItem.putList("Color", ad.colors?.map { it.id } ?: listOf())
        mixpanelItem.put("Condition", ad.condition)
        mixpanelItem.put("Show Approximate Address", ad.location.isApproximate())
        mixpanelTracker.trackEvent("Shared Advert", mixpanelItem)
        mixpanelTracker.trackIncrementNumberOfSharedAds(userId)
    }

    private fun initUiComponents() {
        binding.btnCancel.setOnClickListener { finish() }
        binding.btnSend.apply {
            text = getString(R.string.send)
            setOnClickListener {
                // A null item list sends nothing. Each chip is treated as a ChatParticipant, and
                // mapNotNull drops any without a user.
                adapterChips.items?.let { participants ->
                    val selectedUsers = participants.mapNotNull { item ->
                        (item as ChatParticipant)
                            .item
                            .data
                            .user
                    }
                    viewModel.shareContentWith(selectedUsers, binding.messageBox.text.toString())
                }
            }
        }

        // Prefills the message with the shared content's text, if it has any.
        viewModel.shareContent.text?.let { text -> binding.messageBox.setText(text) }

        binding.participantSearchView.setCallbacks(object :
            TiseSearchView.Callbacks {
            override fun onExpandSearchView() {
                // nothing to be done here
            }

            override fun onCollapseSearchView() {
                getParticipantsList()
            }

            override fun onSearch(charSequence: CharSequence) {
                getParticipantsList(charSequence.toString())
            }
        })

        // The participant list takes half the screen height.
        binding.fragmentContainer.layoutParams.height = fetchScreenHeight(windowManager) / 2

        // Starts with the chips and message box hidden, since nothing is selected yet.
        adjustUIVisuals(false)

        // This tag must match the one getParticipantsList looks up.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            ChatParticipantsListFragment.newInstance(),
            "ChatParticipantsListFragment"
        ).commit()

        binding.participantChips.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.participantChips.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val spacing = resources.getDimensionPixelSize(R.dimen.share_padding_8_dp)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)
                // Every chip except the first gets a left gap of half the spacing dimension.
                if (itemPosition > 0) {
                    outRect.left = spacing / 2
                }
            }
        })
        delegatesManagerChips.addDelegate(ChatParticipantChipsListAdapterDelegate())
        binding.participantChips.adapter = adapterChips
        // Tapping the area outside the sheet closes the screen.
        findViewById<View>(android.R.id.content).setOnClickListener { finish() }
    }

    override fun onBackPressed() {
        // The search view gets the first chance to consume back; if it doesn't, the sheet hides,
        // which finishes the activity through the wrapper callback.
        if (!binding.participantSearchView.onBackPressed()) {
            bottomSheetWrapper.hideBottomSheet()
        }
    }

    override fun onClickParticipant(participant: ChatParticipant) {
        // A participant without a user opens ChatActivity with its thread and a prebuilt message
        // instead of becoming a chip; this screen stays open.
        if (participant.item.data.user == null) {
            val intent = Intent(this, ChatActivity::class.java)
                .putExtra("_chat_thread", participant.item.data.thread)
                .putExtra("_message", createChatMessage(viewModel.shareContent))
            startActivity(intent)
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            return
        }
        // Chips are matched by username. A match that is now unselected is removed; no match and
        // selected adds the participant and scrolls to the end. The other two combinations leave
        // the chips unchanged.
        val removeParticipant = adapterChips.items?.find { item ->
            (item as ChatParticipant)
                .item
                .data
                .user
                ?.username == participant.item.data.user?.username
        }
        removeParticipant?.let {
            if (!participant.selected) {
                adapterChips.removeItem(it)
            }
        } ?: run {
            if (participant.selected) {
                adapterChips.addItem(participant)
                binding.participantChips.scrollToPosition(adapterChips.itemCount - 1)
            }
        }

        // Two or more chips only change the label. The visibility set when the count was one is
        // left as is.
        if (adapterChips.itemCount > 1) {
            binding.btnSend.text = getString(R.string.send_separately)
        } else if (adapterChips.itemCount > 0) {
            // Exactly one chip shows the message box and chips and labels the button with that
            // participant's username.
            adjustUIVisuals(true)
            binding.btnSend.text =
                StringBuilder(getString(R.string.send_to)).append(" ").append(
                    (adapterChips.items as List<ChatParticipant>?)?.get(0)
                        ?.item?.data?.user?.username
                ).toString()
            binding.btnSend.isEnabled = true
        } else {
            // No chips: hide the extras, disable sending and restore the plain label.
            adjustUIVisuals(false)
            binding.btnSend.isEnabled = false
            binding.btnSend.text = getString(R.string.send)
            // True when the query is null or empty, so the list is force-refreshed only when no
            // search filter is active.
            if (binding.participantSearchView.queryText?.isEmpty() != false) {
                getParticipantsList(forceRefresh = true)
            }
        }
    }

    /**
     * Turns off the base class's payout status display for this screen.
     */
    override fun shouldShowPayoutStatus(): Boolean {
        return false
    }

    companion object {
        /**
         * Milliseconds the success message stays visible before the activity finishes.
         */
        private const val DELAY_TO_DISMISS_AFTER_SUCCESS = 1500L
    }
}
