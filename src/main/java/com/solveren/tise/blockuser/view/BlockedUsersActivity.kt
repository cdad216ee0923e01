/*
 * Shows the user's blocked accounts and lets them open one. onCreate installs a custom router,
 * wires the RecyclerView to an adapter backed by a single BlockedUsersItemDelegate, observes the
 * view model state, then calls initiate. Each state toggles the progress bar, replaces the rows
 * when data is present, and shows the empty view only when data is null or empty and loading has
 * finished. Tapping a row navigates to a blocked-profile destination; the router launches it for a
 * result, and an OK result refreshes the list.
 */
package com.solveren.tise.blockuser.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.blockuser.adapter.BlockedUsersItemDelegate
import com.solveren.tise.blockuser.viewmodel.BlockedUsersViewModel
import com.solveren.tise.databinding.ActivityBlockedUsersBinding
import com.solveren.tise.navigator.route.destination.DestinationProfile
import com.solveren.tise.utils.GlideWrapper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseAppCompatActivity::class)
class BlockedUsersActivity : Hilt_BlockedUsersActivity(), BlockedUsersItemDelegate.Callback {

    private val viewModel by viewModels<BlockedUsersViewModel>()
    private lateinit var binding: ActivityBlockedUsersBinding
    /**
     * Only profile navigation is overridden, so the profile screen is launched for a result here;
     * other routes keep the inherited behaviour.
     */
    private val mRouter = object : BaseAppCompatActivity.BaseActivityRouter() {
        override fun navigateUserProfileActivity(
            callerActivity: FragmentActivity,
            intent: Intent,
            data: DestinationProfile,
            animations: Pair<Int, Int>?
        ) {
            resultUserProfileActivity.launch(intent)
            // A null pair leaves the default transition.
            animations?.let { (x, y) -> overridePendingTransition(x, y) }
        }
    }
    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }
    private val adapter by lazy { AnyListAdapter(delegatesManager) }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    val resultUserProfileActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // There are no request codes
                viewModel.refresh()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done before any click can call navigate, so onItemClicked is routed through mRouter.
        appNavigator.replaceRouter(mRouter)
        binding = ActivityBlockedUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        delegatesManager.addDelegate(BlockedUsersItemDelegate(GlideWrapper.with(this@BlockedUsersActivity), this))
        binding.rvBlockedUsers.layoutManager = LinearLayoutManager(this)
        binding.rvBlockedUsers.adapter = adapter

        viewModel.state.observe(this) { resource ->
            binding.progress.visibility = if (resource.loading) View.VISIBLE else View.GONE
            // Null data keeps the current rows instead of clearing them.
            resource.data?.let {
                adapter.overrideItems(it)
            }

            binding.llNoContent.visibility =
                if (resource.data.isNullOrEmpty() && !resource.loading) View.VISIBLE else View.GONE
        }

        viewModel.initiate()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Finishes with a slide-to-the-right transition instead of the default back handling.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    override fun onItemClicked(userId: String) {
        appNavigator.navigate(DestinationProfile(userId, isBlockedProfile = true))
    }
}
