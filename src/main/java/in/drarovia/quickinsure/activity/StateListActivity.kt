/*
 * Presents a searchable list of states and reports the one the user taps. init shows an empty
 * list, sets up a debounced search box and back controls, and applies window insets. It then
 * starts fetchStates, whose observer replaces the list field and rebuilds the adapter from state
 * names once the view model delivers a non-empty result. A tap hides the keyboard and puts the
 * chosen City into an intent. That intent is sent both as a local broadcast and as the activity
 * result, and then the activity closes.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListPanelBinding
import app.todo.ui.GenericItemClickListener
import app.util.InsuranceStatusUtils
import resource.Resource.ResourceStatus
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class StateListActivity : BaseToolbarActivity(), GenericItemClickListener {

    lateinit var binding: ListPanelBinding
    /**
     * Holds the City objects whose indexes the click handler reads; each successful fetch replaces
     * it wholesale.
     */
    var list = arrayListOf<City>()
    /**
     * Read from the launching intent and passed back unchanged in the result.
     */
    private var isNewState = false
    var adapter: ListSearchAdapter? = null
        private set
    val viewModel: UtilsViewModel by viewModels<UtilsViewModel>()

    private fun executeBackPress() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    private fun fetchStates() {
        viewModel.states.observe(this, {resource ->
            when(resource.status) {
                ResourceStatus.SUCCESS -> {
                    // A null or empty result counts as a failure and shows the failed_state text,
                    // leaving the previous list in place.
                    if (null != resource.data && resource.data.isNotEmpty()) {
                        binding.countText.visibility = View.GONE
                        list = resource.data
                        val cities = list.map {
                            it.name
                        }
                        inflateList(ArrayList(cities))
                    } else {
                        binding.countText.text = getString(R.string.failed_state)
                    }
                    dismissActivitySpinner()
                }
                ResourceStatus.ERROR -> {
                    binding.countText.text = resource.error.message
                    dismissActivitySpinner()
                }
                ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                else -> {

                }
            }
        })
    }

    /**
     * A new adapter is built on every call, so filtering applied to the previous adapter does not
     * carry over to the new list.
     */
    private fun inflateList(list: ArrayList<String>) {
        binding.emptyText.text = "State"
        binding.searchInput.hint = ("Search State")
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        adapter = ListSearchAdapter(list, this)
        binding.recyclerList.adapter = adapter
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun init() {
        isDefaultToolBarEnabled = false;
        isNewState = intent.getBooleanExtra("NEW_STATE", false)
        inflateList(ArrayList())

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            private var pendingFilter: Runnable? = null
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val userInput = binding.searchInput.text.toString()
                // Debounce filtering until typing pauses for 300 ms
                pendingFilter?.let { binding.recyclerList.handler?.removeCallbacks(it) }
                // The query is captured when the key is pressed, not when the task runs.
                val filterTask = Runnable {
                    adapter?.filter?.filter(userInput)
                }
                pendingFilter = filterTask
                binding.recyclerList.handler?.postDelayed(filterTask, 300)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        fetchStates()

        binding.divider.setOnClickListener {
            executeBackPress()
        }
        binding.backButton.setOnClickListener {
            executeBackPress()
        }
        // Draw behind the system bars and apply the insets as padding
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // Bottom padding stays 0 here because the list container takes the bottom inset below.
            binding.root.setPadding(navBarInsets.left, navBarInsets.top, navBarInsets.right, 0 )

            // Takes the larger of the keyboard and system-bar bottom insets, so the list ends
            // above whichever is taller. For example, a keyboard of 800 px and a nav bar of 48 px
            // give 800, and with the keyboard hidden the result is 48.
            binding.listContainer.setPadding(0, 0, 0, maxOf(imeInsets.bottom, navBarInsets.bottom))

            // Consuming the insets stops child views from applying them again.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun getNavigationBarColor(): Int {
        return R.color.search_panel_bg
    }

    override fun initializeBinding() {
        binding = ListPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onItemGenericItemClicked(position: Int, clickType: Int) {
        InsuranceStatusUtils.hideKeyboard(this)
        val intent = Intent("selectedState")
        intent.putExtra("state_name", list[position].name)
        intent.putExtra("state_id", list[position].id)
        intent.putExtra("stateObject", list[position])
        intent.putExtra("NEW_STATE", isNewState)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        // The same intent serves as both the broadcast and the result, so both receivers get
        // identical extras.
        setResult(RESULT_OK, intent)
        finish()
    }
}
