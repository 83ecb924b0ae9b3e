/*
 * Shows a filterable, paged list of DRC items with pull-to-refresh. The view model's drcs flow
 * feeds the paging adapter. The radio group writes "all", "pending" or "completed" into
 * filterState, and each observed filter change runs onRefresh, which reloads the adapter. Item
 * clicks come back through the adapter listener. Received OTPs are passed on to the dialog
 * fragment tagged "dialog", such as a cancel dialog opened from a pending item.
 */
package `in`.drarovia.quickinsure.activity.rewards

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.FilterScreenBinding
import dagger.hilt.android.AndroidEntryPoint
import app.rewards.drc.CancelDrcDialog
import rewards.ui.DrcListAdapter
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RewardsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sms.otp.SmsOtpReceiver

@AndroidEntryPoint
class DrcListActivity : Hilt_DrcListActivity(), SwipeRefreshLayout.OnRefreshListener,
    DrcListAdapter.OnDrcItemClickListener, SmsOtpReceiver.OtpListener,
    SmsOtpReceiver.OtpDelegateHolder {

    private val viewModel: RewardsViewModel by viewModels()

    /**
     * The activity is passed in as the click listener, so item taps arrive in onDrcItemClicked.
     */
    private val adapter: DrcListAdapter.DrcPagingAdapter = DrcListAdapter.DrcPagingAdapter(this)

    override val otpDelegate: SmsOtpReceiver = SmsOtpReceiver(this, this, this)

    private lateinit var binding: FilterScreenBinding

    override fun getToolbarTitle(): String = "YOUR DRCs"

    override fun init() {
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        binding = FilterScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initializeObservers() {
        lifecycleScope.launch {
            // collectLatest cancels a still-suspended submitData when newer PagingData arrives, so
            // only the latest generation is shown.
            viewModel.drcs.collectLatest {
                adapter.submitData(it)
            }
        }
        // Any filter change reloads the list through onRefresh, the same path a swipe gesture
        // takes.
        observeAll(viewModel.filterState) {
            onRefresh()
        }
    }

    private fun initializeWidgets() {
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // An id outside the three buttons matches no branch and leaves the filter as it is.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                binding.firstRadio.id -> setIfChanged(viewModel.filterState, "all")
                binding.secondRadio.id -> setIfChanged(viewModel.filterState, "pending")
                binding.thirdRadio.id -> setIfChanged(viewModel.filterState, "completed")
            }
        }
    }

    override fun onDrcItemClicked(drcListItemEntity: DrcListItemEntity) {
        // Blocked is checked first, so a blocked pending DRC gets the snackbar and never the
        // cancel dialog.
        if (drcListItemEntity.isBlocked) {
            showSnackBar(
                binding.root,
                "This is a blocked DRC, you cannot cancel this, please contact your relationship manager to cancel this."
            )
        } else {
            // The match ignores case, so "PENDING" also opens the dialog; any other status does
            // nothing.
            if ("pending".equals(drcListItemEntity.status, ignoreCase = true)) {
                showDialog(
                    CancelDrcDialog(drcListItemEntity)
                )
            }
        }
    }

    override fun getStatusBarColor() = 0

    // Forwards the OTP to the dialog currently shown, if it listens for one.
    override fun onReceiveOTP(otp: String) {
        // Failures are swallowed: if no fragment has that tag, or it isn't a listener, the OTP is
        // dropped.
        runCatching {
            val listener =
                supportFragmentManager.findFragmentByTag("dialog") as? SmsOtpReceiver.OtpListener
            listener?.onReceiveOTP(otp)
        }
    }

    override fun onRefresh() {
        adapter.refresh()
        lifecycleScope.launch {
            // The spinner stops after a fixed second whether or not loading has finished; the
            // check avoids touching the views of a closing activity.
            delay(1000)
            if (!isFinishing && !isDestroyed) {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }
}
