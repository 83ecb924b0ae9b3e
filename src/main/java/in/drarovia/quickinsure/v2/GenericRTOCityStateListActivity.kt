/*
 * Shows a searchable list of RTO entries and returns the one the user picks. init reads the
 * caller's "screen_from" extra, passes the activity to the view model, wires the search field and
 * list, and then observes three streams: the list to display, error messages, and a response whose
 * items are wrapped as RTOEntity, saved to the database and filtered by the current search text.
 * Typing schedules a delayed search. Tapping a row broadcasts the choice locally, sets it as the
 * activity result and closes the screen. RtoPickerContract lets callers launch this screen and
 * read back the chosen RTOEntity.
 */
package `in`.drarovia.quickinsure.v2

import app.adapters.RtoListAdapter
import app.adapters.RtoSelectListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchPanelBinding2
import dagger.hilt.android.AndroidEntryPoint
import app.util3.dpToPx
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.constants.RTOEntity
import `in`.drarovia.quickinsure.v2.viewmodels.RtoViewModel
import resource.Resource
import app.util.AppUtils
import app.util.AppUtils.hideKeyboard

// The search field under the name this screen gives it.
private val SearchPanelBinding2.filterName get() = searchInput

@AndroidEntryPoint
class GenericRTOCityStateListActivity : Hilt_GenericRTOCityStateListActivity(), RtoSelectListener {

    lateinit var viewBinding: SearchPanelBinding2
    val viewModel: RtoViewModel by viewModels()
    val adapter = RtoListAdapter(this@GenericRTOCityStateListActivity)
    private var screen_from = ""
    /**
     * The input becomes the "screen_from" extra. A result is parsed only when the code is
     * RESULT_OK and an intent came back, and it is read from the "rto" extra that onItemClicked
     * fills.
     */
    class RtoPickerContract : ActivityResultContract<String?, RTOEntity?>() {
        // this funtion is accept input and create intent
        override fun createIntent(context: Context, input: String?): Intent {
            val intent = Intent(context, GenericRTOCityStateListActivity::class.java)
            intent.putExtra("screen_from", input)
            return intent

        }
        // this funtion is return RTOEntity object after result
        override fun parseResult(resultCode: Int, intent: Intent?):RTOEntity? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                IntentCompat.getParcelableExtra(intent, "rto", RTOEntity::class.java)

            } else null
        }

        override fun getSynchronousResult(context: Context, input: String?): ActivityResultContract.SynchronousResult<RTOEntity?>? {
            return null // runs async only
        }
    }


    private fun executeBackPressed() {
        finish()
        AppUtils.applyBackTransition(this)

    }

    private fun initializeObservers() {
        observeAll(this, viewModel.rtoList) {
            // The non-null assertion throws if the list stream ever emits null.
            adapter.submitItems(it!!)
        }
        observeAll(this, viewModel.rtoErrorMessage) {
            if (!it.isNullOrBlank()) {
                showSnackBar(viewBinding.root,it)
            }

        }
        // Only SUCCESS is acted on; loading and error states fall through to the empty branch. The
        // outer data is the response and the inner data is its item list.
        observeAll(this, viewModel.rtoResponseListener) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    it.data?.let {
                        it.data?.let {
                            val list = it.map { RTOEntity(it) }
                            viewModel.insertRtosIntoDatabase(list)
                            // Filtering with the text already typed keeps a search entered before
                            // the response arrived applied to the new list.
                            viewModel.updateList(list,viewBinding.filterName.text.toString())
                        }
                    }
                }
                else -> {
                }
            }
        }

    }

    private fun initializeWidgets() {
        viewBinding.statusText.text="RTO"
        viewBinding.filterName.hint="Search for RTO name"
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this@GenericRTOCityStateListActivity)
        viewBinding.recyclerView.adapter = adapter
        // Tapping the divider closes the screen the same way a row selection does.
        viewBinding.dividerView.setOnClickListener {
            executeBackPressed()
        }
        viewBinding.filterName.addTextChangedListener(object : TextWatcher {
            // This holds the last scheduled search so each edit can cancel it. Typing "MH" and
            // then "MH0" within 400 ms runs only one search, for "MH0".
            private var pendingSearch: Runnable? = null
            override fun afterTextChanged(s: Editable?) {
                viewBinding.filterName.apply {
                    // The view's handler is null while it is detached, and then no search is
                    // posted.
                    pendingSearch?.let { handler?.removeCallbacks(it) }
                    val searchTask = Runnable {
                        // Debounced search, 400 ms after the last edit
                        viewModel.search(text.nullIfBlank())
                    }
                    pendingSearch = searchTask
                    handler?.postDelayed(searchTask, 400L)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        AppUtils.runTask {
            viewBinding.titleText.visibility = View.VISIBLE
            // A tap on the title asks the view model to clear its RTOs.
            viewBinding.titleText.setOnClickListener {
                viewModel.clearRtos()

            }

        }

    }

    override fun getToolbarTitle(): String {
        return ""
    }
    fun handleIntentData(){
        if(intent!=null &&intent.extras!=null){
            // A missing extra leaves screen_from as the empty string instead of null.
            screen_from=intent.getStringExtra("screen_from")?: ""

        }



    }

    /**
     * The steps run in order. The extra is read before the view model starts, and the widgets are
     * set up before the observers that read the search text and feed the adapter.
     */
    override fun init() {
        isDefaultToolBarEnabled = false
        handleIntentData()
        viewModel.initialiseRtoScreenFlow(this@GenericRTOCityStateListActivity)
        initializeWidgets()
        initializeObservers()
        // The back gesture slides the sheet over 760 dp, converted to pixels, before closing with
        // the same transition as executeBackPressed.
        onBackPressedDispatcher.addCallback(
            BaseBottomSheetDialogFragment.BackGestureCallback(
                sheetView = viewBinding.root,
                slideDistance = dpToPx(760, resources),
                onBackPressed = {
                    finish()
                    AppUtils.applyBackTransition(this)
                }
            )
        )

    }

    override fun initializeBinding() {
        viewBinding = SearchPanelBinding2.inflate(layoutInflater)
        setContentView(viewBinding.root)
    }

    override fun onItemClicked(item: RTOEntity) {
        viewModel.updateClick(item)
        hideKeyboard(this)
        // One intent serves as both the local broadcast and the activity result. Its "rto" extra
        // carries the whole entity that parseResult reads, and the other extras carry single
        // fields.
        val rtoName = Intent("selectedRto")
        rtoName.putExtra("rto_name", item.name)
        rtoName.putExtra("rto_city_name", item.city)
        rtoName.putExtra("rto_state_name", item.state)
        rtoName.putExtra("rto_id", item.id)
        rtoName.putExtra("rto_zone", item.custom_zone)
        rtoName.putExtra("rto", item)

        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(rtoName)

        // The result is set before finish, so the caller receives it when this screen closes.
        setResult(Activity.RESULT_OK, rtoName)
        executeBackPressed()
    }

    override fun getStatusBarColor() = android.R.color.transparent
    override fun getNavigationBarColor() = R.color.gray_011


}
