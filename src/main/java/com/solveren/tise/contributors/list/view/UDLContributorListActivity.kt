/*
 * Shows the contributors of a shared list passed in through the launch intent and keeps the screen
 * in sync with a view model. The activity forwards clicks and back presses to the view model and
 * renders its LiveData streams: button visibility, the contributor rows, the edit state and
 * one-off events. New contributors come back from a separate add screen and are handed to the view
 * model. After members are added or removed, the view model's current list is set as an OK result
 * so the caller can update its copy. The adapter and observers are set up before the view model is
 * given its data.
 */
package com.solveren.tise.contributors.list.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.adapters.delegates.udl.UDLContributorAdapterDelegate
import com.solveren.tise.commons.ifNullThen
import com.solveren.tise.contributors.add.view.AddContributorToUDLActivity
import com.solveren.tise.contributors.list.helper.UDLContributorListEditState
import com.solveren.tise.contributors.list.helper.UDLContributorListUserState
import com.solveren.tise.contributors.list.viewmodel.UDLContributorListViewModel
import com.solveren.tise.contributors.list.viewmodel.UDLContributorListViewModel.Event
import com.solveren.tise.databinding.ActivityListUdlContributerBinding
import com.solveren.tise.domain.model.tiselist.TiseList
import com.solveren.tise.kotlinext.ExtensionUtils
import com.solveren.tise.navigator.route.destination.DestinationProfile
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class UDLContributorListActivity : Hilt_UDLContributorListActivity(),
    UDLContributorAdapterDelegate.Callback {

    companion object {
        /**
         * Key for the list parcelable, used for the incoming intent, the add-screen intent and the
         * returned result.
         */
        const val EXTRA_TISE_LIST = "_tise_list"
    }

    private val viewModel: UDLContributorListViewModel by viewModels()
    private lateinit var binding: ActivityListUdlContributerBinding
    /**
     * The contributor delegate is registered in initList before the adapter that uses this manager
     * is attached.
     */
    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val mAdapter by lazy { AnyListAdapter(delegatesManager) }

    /**
     * Registered in a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    private val resultAddContributorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val addedMembersKey = "_added_members"
                val addedMembers = ifNullThen(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) result.data?.getParcelableArrayListExtra(
                        addedMembersKey,
                        TiseList.Member::class.java
                    ) else result.data?.getParcelableArrayListExtra<TiseList.Member>(addedMembersKey),
                    ArrayList()
                )

                // The view model and the caller's result change only when at least one member was
                // actually added.
                if (addedMembers.size > 0) {
                    viewModel.onNewContributorsAdded(addedMembers)
                    // Set immediately, so the caller gets the updated list however this screen is
                    // later closed.
                    refreshResultData()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityListUdlContributerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter must exist before the contributor observer starts refilling it.
        initList()
        setObservables()

        binding.btnShowAll.setOnClickListener { viewModel.onShowAllClicked() }
        binding.btnEdit.setOnClickListener { viewModel.onEditButtonClicked() }
        binding.btnLeaveList.setOnClickListener { viewModel.onLeaveListClicked() }
        binding.btnAddContributor.setOnClickListener {
            val addIntent = Intent(this, AddContributorToUDLActivity::class.java)
            addIntent.putExtra(EXTRA_TISE_LIST, viewModel.tiseListData)
            resultAddContributorLauncher.launch(addIntent)
        }

        // Same API 33 split as in the result callback, with a safe cast on older versions.
        val listAsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.extras?.getParcelable(
            EXTRA_TISE_LIST,
            TiseList::class.java
        ) else intent.extras?.getParcelable<Parcelable>(EXTRA_TISE_LIST) as? TiseList

        if (listAsData != null) {
            viewModel.initWithData(listAsData)
        } else {
            // With no list to show, the screen closes without setting a result.
            finish()
        }
    }

    private fun setObservables() {
        // The Show all button is shown only while the view model reports true.
        viewModel.showAllVisibility.observe(this) {
            binding.btnShowAll.visibility = if (it) VISIBLE else GONE
        }
        viewModel.contributorsData.observe(this) { refreshListWith(it) }
        // An owner can add members but not leave; a contributor can leave but not add; any other
        // state hides both buttons and the divider line.
        viewModel.userState.observe(this) {
            when (it) {
                UDLContributorListUserState.OWNER -> {
                    binding.hzLine.visibility = GONE
                    binding.btnLeaveList.visibility = GONE
                    binding.btnAddContributor.visibility = VISIBLE
                }
                UDLContributorListUserState.CONTRIBUTOR -> {
                    binding.hzLine.visibility = VISIBLE
                    binding.btnLeaveList.visibility = VISIBLE
                    binding.btnAddContributor.visibility = GONE
                }
                else -> {
                    binding.hzLine.visibility = GONE
                    binding.btnLeaveList.visibility = GONE
                    binding.btnAddContributor.visibility = GONE
                }
            }
        }

        // In both EDIT and DONE every row is rebound, so the delete icon from showDeleteIcon
        // follows the new state; any other state hides the edit button.
        viewModel.editButtonState.observe(this) {
            when (it) {
                UDLContributorListEditState.EDIT -> {
                    binding.btnEdit.visibility = VISIBLE
                    binding.btnEdit.text = getString(R.string.edit)
                    mAdapter.notifyDataSetChanged()
                }
                UDLContributorListEditState.DONE -> {
                    binding.btnEdit.visibility = VISIBLE
                    binding.btnEdit.text = getString(R.string.done)
                    mAdapter.notifyDataSetChanged()
                }
                else -> binding.btnEdit.visibility = GONE
            }
        }

        // One-off actions from the view model: opening a profile, dropping a removed row, and
        // toggling a row's progress indicator.
        viewModel.event.observe(this) {
            when (it) {
                is Event.NavigateUserProfile -> {
                    appNavigator.navigate(DestinationProfile(it.userId))
                }
                is Event.RemoveMember -> {
                    mAdapter.removeItem(it.member)
                    // Keeps the activity result in step with the removal, as after an addition.
                    refreshResultData()
                }
                is Event.ProgressState -> {
                    showProgressForItem(it.member, it.show)
                    // The window can also be made untouchable while the operation runs, separately
                    // from the row's spinner.
                    ExtensionUtils.disableTouchWindow(this, it.blockWindow)
                }
            }
        }
    }

    /*---------------------------------------------------------------------------------*/
    /*---------------------------- LIST STUFF -----------------------------------------*/
    /*---------------------------------------------------------------------------------*/

    private fun initList() {
        delegatesManager.addDelegate(UDLContributorAdapterDelegate(this, this))

        binding.contributorsList.layoutManager =
            LinearLayoutManager(this, VERTICAL, false)
        binding.contributorsList.adapter = mAdapter
        binding.contributorsList.isNestedScrollingEnabled = false
    }

    private fun showProgressForItem(member: TiseList.Member, show: Boolean) {
        mAdapter.items?.let {
            // indexOf gives -1 for a member not in the list; a missing row or one not currently
            // laid out yields no matching holder, so nothing changes.
            val position = it.indexOf(member)
            val vh = binding.contributorsList.findViewHolderForAdapterPosition(position)
            if (vh is UDLContributorAdapterDelegate.UDLContributorViewHolder) {
                vh.showProgressbar(show)
            }
        }
    }

    private fun refreshListWith(contributors: List<TiseList.Member>) {
        // Replaces the whole contents instead of diffing, so each emission redraws every row.
        mAdapter.clear()
        mAdapter.addItems(contributors)
    }

    /*---------------------------------------------------------------------------------*/
    /*---------------------------- CONTRIBUTORS CALLBACKS -----------------------------*/
    /*---------------------------------------------------------------------------------*/

    override fun onItemClick(adapterPosition: Int) {
        (mAdapter.getItem(adapterPosition) as? TiseList.Member)?.let {
            viewModel.onItemClicked(it)
        }
    }

    override fun showDeleteIcon(): Boolean {
        // Rows show delete icons only while the edit button reads Done.
        return viewModel.editButtonState.value == UDLContributorListEditState.DONE
    }

    /*---------------------------------------------------------------------------------*/
    /*---------------------------- MISC -----------------------------------------------*/
    /*---------------------------------------------------------------------------------*/

    private fun refreshResultData() {
        // The result carries the view model's full current list, not just the change.
        val resultIntent = Intent()
        resultIntent.putExtra(EXTRA_TISE_LIST, viewModel.tiseListData)
        setResult(Activity.RESULT_OK, resultIntent)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // When the view model consumes the back press, the screen stays open.
        if (viewModel.onBackPressed()) {
            return
        }
        super.onBackPressed()
        // Plays a slide animation on the way out, after the default back handling has finished the
        // activity.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
