/*
 * Shows the signed-in accounts in a vertical list and lets the user refresh, remove, switch or add
 * an account. Row taps go through the adapter delegate's callback, which turns a position into a
 * MultiAccountUserListItem and hands it to the view model. The view model replies through two
 * observed streams: a full user list that replaces the adapter contents, and one-off events that
 * drive the loading indicators, single-row edits, error bars and the switch to the home screen.
 * Adding an account is handed to the host activity through Callback, which later calls onUserAdded
 * to reload the list.
 */
package com.solveren.tise.userswitcher.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.components.base.BaseFragment
import com.solveren.tise.databinding.FragmentMultiAccountUsersListBinding
import com.solveren.tise.homefeed.view.HomeActivity
import com.solveren.tise.kotlinext.showErrorMessageBar
import com.solveren.tise.userswitcher.data.MultiAccountUserListItem
import com.solveren.tise.userswitcher.viewmodel.MultiAccountUsersViewModel
import com.solveren.tise.userswitcher.viewmodel.MultiAccountUsersViewModel.Event
import com.solveren.tise.utils.binding.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class MultiAccountUsersListFragment :
    Hilt_MultiAccountUsersListFragment(R.layout.fragment_multi_account_users_list), MultiAccountUserAdapterDelegate.Callback {

    private val binding by FragmentViewBindingDelegate(FragmentMultiAccountUsersListBinding::class.java, this)

    /**
     * Lazy so the same manager exists before the view does; its delegate is registered in
     * onViewCreated, once a context is available.
     */
    private val delegatesManager = lazy { AdapterDelegatesManager<List<Any>>() }
    /**
     * Built on the shared manager, so the delegate added in onViewCreated is the one that renders
     * these rows.
     */
    private val usersAdapter = lazy { AnyListAdapter(delegatesManager.value) }

    private val viewModel by viewModels<MultiAccountUsersViewModel>()

    override fun getToolbar(): MaterialToolbar = binding.toolbar

    companion object {
        const val TAG = "MultiAccountUsersList"

        fun newInstance() = MultiAccountUsersListFragment()
    }

    override fun getTAG(): String = TAG

    override fun hasBackNavigation(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate needs a context and this fragment as its row callback, so it can only be
        // registered once the fragment is attached.
        delegatesManager.value.addDelegate(
            MultiAccountUserAdapterDelegate(requireContext(), this)
        )
        binding.usersList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = usersAdapter.value
        }

        // Reloads through the view model; the new rows arrive through the multiAccountUsers
        // observer below, not here.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getMultiAccountUsers()
        }
        // If the host activity does not implement Callback, the tap does nothing.
        binding.btnAddUser.setOnClickListener {
            (activity as? Callback)?.onAddUser()
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Event.ToggleLoading -> {
                    if (event.show) {
                        // During a pull-to-refresh the swipe spinner is already showing, so the
                        // centre progress bar stays hidden to avoid two indicators at once.
                        if (!binding.swipeRefreshLayout.isRefreshing) binding.progressBar.visibility = View.VISIBLE
                    } else {
                        // Hiding resets both indicators, whichever one the load started.
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.progressBar.visibility = View.GONE
                    }
                }
                is Event.RemoveItem -> {
                    if (usersAdapter.value.itemCount > 2) {
                        usersAdapter.value.removeItem(event.item)
                    } else {
                        // with two or fewer items left, just clear the list
                        usersAdapter.value.clear()
                    }
                }
                is Event.AddItem -> usersAdapter.value.addItem(event.item)
                is Event.Error -> {
                    (activity as? BaseAppCompatActivity)?.showErrorMessageBar(event.message)
                }
                is Event.SwitchUser -> {
                    val intent = Intent(context, HomeActivity::class.java)
                    // CLEAR_TASK with NEW_TASK starts HomeActivity as the root of a fresh task, so
                    // Back cannot return to screens from the previous account.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }

        // Each emission replaces every adapter item, undoing any single-row edits made through
        // events.
        viewModel.multiAccountUsers.observe(viewLifecycleOwner) { users ->
            usersAdapter.value.overrideItems(users)
        }
    }

    /**
     * Called by the host activity after a login so that the list includes the new account.
     */
    fun onUserAdded() {
        viewModel.getMultiAccountUsers()
    }

    override fun onRemoveUser(position: Int) {
        // A position whose item is not a MultiAccountUserListItem is ignored.
        val item = (usersAdapter.value.getItem(position) as? MultiAccountUserListItem) ?: return
        viewModel.removeUser(item)
    }

    override fun onSwitchUser(position: Int) {
        val item = (usersAdapter.value.getItem(position) as? MultiAccountUserListItem) ?: return
        viewModel.switchUser(item)
    }

    interface Callback {

        fun onAddUser()
    }
}
