/*
 * Shows a paged list of reward history entries in a screen with a back-enabled toolbar. onCreate
 * inflates the layout, sets up the action bar, gives the recycler view the paging adapter plus a
 * load-state footer, then collects the view model's history flow into that adapter. decorateWindow
 * runs last, drawing content behind the system bars and padding the top panel and list by the bar
 * sizes. Up presses pop the fragment back stack when it has entries and otherwise fall back to
 * default back handling.
 */
package `in`.drarovia.quickinsure.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LoadStateVisibilityAdapter
import app.adapters.RewardHistoryAdapter
import app.binding.RecyclerListBinding
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RewardsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RewardHistoryActivity: Hilt_RewardHistoryActivity() {
    private lateinit var binding: RecyclerListBinding
    val viewModel:RewardsViewModel by viewModels()
    /**
     * Created on first use inside onCreate. The same instance is wrapped with the footer and
     * receives submitData, so the footer follows this adapter's load states.
     */
    val adapter by lazy {
        RewardHistoryAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        supportActionBar?.title="REWARDS HISTORY"
        setToolBar()
        // The returned combined adapter, not the bare one, must go to the recycler view, or the
        // footer never shows.
        val concatAdapter=adapter.withLoadStateFooter(LoadStateVisibilityAdapter())
        val linearLayoutManager=LinearLayoutManager(this).apply {

        }
        binding.recyclerView.apply {
            layoutManager=linearLayoutManager
            adapter=concatAdapter
        }
        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives;
            // collection stops when the activity's lifecycle scope ends.
            viewModel.history.collectLatest {
                adapter.submitData(it)
            }
        }

        // Runs after setContentView so binding.root is attached when the inset listener is set.
        decorateWindow()
    }

    private fun decorateWindow()
    {
        // Any exception here is caught and dropped, leaving the default window layout.
        runCatching {
            WindowCompat.setDecorFitsSystemWindows(window,false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.includedPanel.root.setPadding(0, insets.top, 0, 0)
                binding.recyclerView.setPadding(0,0,0,insets.bottom)

                // Consuming the insets keeps child views from applying the same padding again.
                WindowInsetsCompat.CONSUMED
            }

            val windowInsetsController =
                WindowCompat.getInsetsController(window, binding.root)
            windowInsetsController.isAppearanceLightStatusBars = true
        }
    }

    override fun getNavigationBarColor(): Int {
        return if (isAndroidOOrAbove) android.R.color.transparent else 2131100535
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportActionBar!!.collapseActionView()
                supportFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        }
        // Returning true for every item means no menu selection is passed on to other handlers.
        return true
    }

    override fun getStatusBarColor(): Int {
        return 0
    }
}
