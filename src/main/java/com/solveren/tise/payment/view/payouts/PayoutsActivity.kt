/*
 * Shows a scrolling list of payouts fed by PayoutsViewModel. onCreate inflates the layout, sets up
 * the toolbar and the HTML info text, and registers the row delegate before attaching the adapter.
 * It then observes adapterLiveData to drive the progress bar, the list items and the empty label,
 * and calls initiate on the view model.
 */
package com.solveren.tise.payment.view.payouts

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.solveren.tise.R
import com.solveren.tise.activities.BaseAppCompatActivity
import com.solveren.tise.adapters.AnyListAdapter
import com.solveren.tise.databinding.ActivityPayoutsBinding
import com.solveren.tise.domain.helpers.dateformat.DateFormatter
import com.solveren.tise.payment.viewmodel.PayoutsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseAppCompatActivity::class)
class PayoutsActivity : Hilt_PayoutsActivity() {

    private val viewModel: PayoutsViewModel by viewModels()

    @Inject
    lateinit var dateFormatter: DateFormatter

    private lateinit var binding: ActivityPayoutsBinding

    /**
     * Both are lazy and the adapter wraps this manager, so delegates added in initRecyclerView are
     * seen by the adapter.
     */
    private val delegatesManager by lazy { AdapterDelegatesManager<List<Any>>() }

    private val adapter by lazy { AnyListAdapter(delegatesManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayoutsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        setMergedPayoutInfo()
        initRecyclerView()

        // Each emission sets all three views: the progress bar, the items and the empty label.
        viewModel.adapterLiveData.observe(this) {
            binding.updateProgress.visibility = if (it.loading) View.VISIBLE else View.GONE
            // A null data value leaves the previously shown items in place, while an empty list
            // clears them.
            it.data?.let {
                adapter.overrideItems(it)
            }
            // The label shows only once loading ends with no rows; for example, loading true with
            // an empty list keeps it hidden.
            binding.lblNoTransactions.visibility =
                if (it.data.isNullOrEmpty() && !it.loading) View.VISIBLE else View.GONE
        }

        viewModel.initiate()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setMergedPayoutInfo() {
        binding.mergedPayoutInfo.text = HtmlCompat.fromHtml(getString(R.string.merged_payout_info), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun initRecyclerView() {
        // dateFormatter is injected by the time super.onCreate returns, so it can be handed to the
        // delegate here.
        delegatesManager.addDelegate(StripePayoutsAdapterDelegate(dateFormatter))
        binding.stripePayouts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.stripePayouts.adapter = adapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays a left-to-right exit animation after the default back handling.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }
}
