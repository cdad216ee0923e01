/*
 * Hosts a bottom sheet where the user picks people to add as collaborators to a TiseList passed in
 * the launching intent. Observers are registered before the view model is initialised with the
 * list, so its ready event is handled and only then is the participant list fragment placed in the
 * container. Participant taps from that fragment go to the view model, which tracks the selection
 * and its count. The add button asks the view model to save the selection, and its result event
 * returns the added members to the caller and closes the screen.
 */
package com.solveren.tise.contributors.add.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.chat.view.fragments.ChatParticipantsListFragment
import com.solveren.tise.contributors.add.viewmodel.AddContributorToUDLViewModel
import com.solveren.tise.databinding.ActivityAddContributerToUdlBinding
import com.solveren.tise.domain.model.chat.ChatParticipant
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.widgets.BottomSheetWrapper
import com.solveren.tise.widgets.TiseSearchView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The participant list fragment reports taps back to this activity through ItemClickCallback.
 */
@AndroidEntryPoint(BaseAppCompatActivity::class)
class AddContributorToUDLActivity : Hilt_AddContributorToUDLActivity(),
    ChatParticipantsListFragment.ItemClickCallback {

    private lateinit var binding: ActivityAddContributerToUdlBinding

    private val viewModel: AddContributorToUDLViewModel by viewModels()

    /**
     * Created lazily so the callback exists before onCreate wraps the layout; hiding the sheet
     * always ends the activity.
     */
    private val bottomSheetWrapper: BottomSheetWrapper by lazy {
        BottomSheetWrapper(object : BottomSheetWrapper.Callback() {
            override fun onHideBottomSheet() {
                finish()
            }
        })
    }

    override fun shouldShowPayoutStatus(): Boolean = false

    /**
     * Callers put the list under EXTRA_TISE_LIST and read the added members back under
     * RESULT_ADDED_MEMBERS.
     */
    companion object {
        const val EXTRA_TISE_LIST = "_tise_list"
        const val RESULT_ADDED_MEMBERS = "_added_members"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddContributerToUdlBinding.inflate(layoutInflater)
        setContentView(
            bottomSheetWrapper.wrapInBottomSheet(
                context = this,
                view = binding.root,
                peekHeight = window.decorView.height
            )
        )

        binding.btnCancel.setOnClickListener {
            finish()
        }

        // Default label until the selection count observer sets a count-specific one.
        binding.btnAddCollaborator.text = getString(R.string.add_collaborator)

        binding.btnAddCollaborator.setOnClickListener {
            viewModel.addSelectedUsersToList()
        }

        binding.collaboratorSearchView.setCallbacks(object : TiseSearchView.Callbacks {
            override fun onSearch(query: CharSequence) {
                // Typed queries filter without an API request.
                getParticipantsList(query = query.toString(), reqFromApi = false)
            }

            override fun onExpandSearchView() {

            }

            override fun onCollapseSearchView() {
                // Collapsing the search runs an empty query, which restores the unfiltered list.
                getParticipantsList()
            }
        })

        // The list is capped at half the screen height, so a 2000 px screen gives a 1000 px
        // container.
        var maxHeight = ExtensionUtils.fetchScreenHeight(windowManager)
        val params = binding.fragmentContainer.layoutParams
        maxHeight /= 2

        params.height = maxHeight

        // Keep the list clear of the area below the divider
        binding.divider2.post {
            // Posted so the layout is measured first; a 1200 px parent with the divider at y 1000
            // gives 200 px of bottom padding.
            binding.fragmentContainer.setPadding(0, 0, 0, binding.layoutParent.height.toFloat().minus(binding.divider2.y).toInt())
        }

        // A tap on the content root outside the sheet closes the screen.
        findViewById<View>(android.R.id.content).setOnClickListener {
            finish()
        }

        setObservables()

        // Without a list extra there is nothing to add to, so the screen closes at once.
        intent.extras?.getParcelable<TiseList>(EXTRA_TISE_LIST)?.let {
            viewModel.initWithData(it)
        } ?: finish()
    }

    override fun onBackPressed() {
        // Back first closes an open search; only if the search view does not consume it does the
        // sheet hide, which then finishes.
        if (!binding.collaboratorSearchView.onBackPressed())
            bottomSheetWrapper.hideBottomSheet()
    }

    private fun setObservables() {
        viewModel.progressState.observe(this) {
            binding.btnAddCollaborator.isEnabled = !it
            binding.addCollaboratorProgress.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        viewModel.event.observe(this) {
            when (it) {
                is AddContributorToUDLViewModel.Event.ViewModelReady -> {
                    onViewModelReady()
                }
                is AddContributorToUDLViewModel.Event.ResultWithData -> {
                    setResult(RESULT_OK, Intent().apply {
                        putParcelableArrayListExtra(RESULT_ADDED_MEMBERS, it.addedContributors as ArrayList<TiseList.Member>)
                    })
                    finish()
                }
                else -> {
                    //No-Op
                }
            }
        }

        viewModel.addedContributorSize.observe(this) {
            binding.btnAddCollaborator.text = when {
                // Three selected gives the plural string with "{:n}" replaced by "3"; one gives
                // the singular, and zero restores the default label with the button disabled.
                it > 1 -> getString(R.string.add_n_collaborators).replace("{:n}", it.toString())

                it > 0 -> getString(R.string.add_1_collaborator)
                else -> getString(R.string.add_collaborator)
            }

            binding.btnAddCollaborator.isEnabled = it > 0
        }
    }

    private fun onViewModelReady() {
        // Current members' usernames are excluded so they cannot be chosen again; the tag is how
        // getParticipantsList finds this fragment.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container, ChatParticipantsListFragment.newInstance(
                true,
                excluded = ArrayList(viewModel.tiseListData.members.map { it.user.username })
            ), "ChatParticipantsListFragment"
        ).commit()
    }

    private fun getParticipantsList(query: String = "", reqFromApi: Boolean = false) {
        (supportFragmentManager.findFragmentByTag("ChatParticipantsListFragment"))?.let {
            // Searches are dropped until the fragment exists and is attached.
            if (it.isAdded && it is ChatParticipantsListFragment) {
                it.search(query, reqFromApi)
            }
        }
    }

    override fun onClickParticipant(participant: ChatParticipant) {
        viewModel.onParticipantClicked(participant)
    }
}
