/*
 * Shows a bottom sheet that starts with a given garage list, searches garages as the user types
 * and stores the picked one in the activity-scoped SelsavioLeadViewModel. Debounced edits enqueue
 * the call from viewModel.searchGarage with this fragment as its callback. Successful results
 * replace the list and errors show a toast. The activity and the initial list arrive only through
 * the two-argument constructor, and onCreate closes the picker when they are absent.
 */
package app.selsavio.picker

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.GarageListAdapter
import app.binding.SearchPanelBinding2
import resource.Resource
import app.util3.showShortToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.drarovia.quickinsure.activity.selsavio.SelsavioCreateLeadActivity
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.selsavio.AMGarageEntity
import `in`.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioLeadViewModel
import okhttp3.internal.http2.StreamResetException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GaragePickerDialog() : BottomSheetDialogFragment(), Callback<ArrayList<AMGarageEntity>>, DialogInterface.OnShowListener {
    /**
     * Assigned together with initialGarageList, so the check on initialGarageList in onCreate also
     * covers this field.
     */
    private lateinit var mActivity: SelsavioCreateLeadActivity
    lateinit var initialGarageList: ArrayList<AMGarageEntity>

    /**
     * The system never calls this constructor when it recreates the fragment, so both fields stay
     * unset on that path.
     */
    constructor(mActivity: SelsavioCreateLeadActivity, initialGarageList: ArrayList<AMGarageEntity>) : this() {
        this.mActivity = mActivity; this.initialGarageList = initialGarageList
    }
    private lateinit var binding: SearchPanelBinding2
    /**
     * Holds the last enqueued search. The next search cancels it, and the cancelled call then
     * reaches onFailure, where it is ignored.
     */
    private var call: Call<ArrayList<AMGarageEntity>>? = null
    /**
     * Holds the task last posted to the input's handler, so that the next edit can remove it.
     */
    private var pendingSearch: Runnable? = null

    val viewModel: SelsavioLeadViewModel by activityViewModels()

    /**
     * Built on first use in setupViews. The adapter is given a copy of initialGarageList rather
     * than the caller's list.
     */
    private val adapter by lazy {
        GarageListAdapter {
            // Stores the tapped garage with setValue, then dismisses the sheet.
            viewModel.selectedGarage.setValue(it)
            dismiss()
        }.apply {
            setItems(ArrayList(initialGarageList))
        }
    }

    /**
     * Recreated by the system with the no-arg constructor (a rotation or a restored process), the
     * picker has no initial garage list, so it closes without being shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // showsDialog is cleared before dismiss, so no dialog is built from the unset mActivity.
        if (!::initialGarageList.isInitialized) { showsDialog = false; dismiss() }
    }

    fun setupViews() {
        binding.run {
            // Replaces the shared search panel's status text and hint with the garage texts.
            statusText.text = getString(2132017826)
            searchInput.hint = getString(2132017827)
            recyclerView.layoutManager = LinearLayoutManager(mActivity)
            recyclerView.adapter = adapter
            // Runs the search 300 ms after the text changes
            searchInput.doAfterTextChanged { text ->
                // Each edit drops the search posted by the previous one, so a burst of edits
                // within 300 ms ends in one search.
                pendingSearch?.let { searchInput.handler?.removeCallbacks(it) }
                // Captures this edit's text. If the input's handler is null, the task is never
                // posted and no search runs.
                val searchTask = Runnable {
                    call?.cancel()
                    call = viewModel.searchGarage(text.toString())
                    call?.enqueue(this@GaragePickerDialog)
                }
                pendingSearch = searchTask
                searchInput.handler?.postDelayed(searchTask, 300L)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is assigned inside apply, so it exists when also calls setupViews, which
        // reads it.
        return BottomSheetDialog(mActivity, 2132083215).apply {
            binding = SearchPanelBinding2.inflate(layoutInflater)
            setContentView(binding.root)
            setOnShowListener(this@GaragePickerDialog)
        }.also {
            setupViews()
        }
    }

    override fun onFailure(call: Call<ArrayList<AMGarageEntity>>, t: Throwable) {
        // Stream resets and cancelled calls are ignored without a toast. Every other failure shows a generic message.
        if (t is StreamResetException || call.isCanceled) return
        context?.getString(2132017693)?.let { it.showShortToast(mActivity) }
    }

    override fun onResponse(call: Call<ArrayList<AMGarageEntity>>, response: Response<ArrayList<AMGarageEntity>>) {
        // Drops results that arrive once the fragment is detached or being removed.
        if (isDetached || isRemoving) return
        val responseData = AuthRepository.toApiResult(response)
        // The result's status picks the branch. ERROR shows its message when there is one, SUCCESS
        // replaces the list, and any other status does nothing.
        when (responseData.status) {
            Resource.ResourceStatus.ERROR -> responseData.error.message?.let { it.showShortToast(mActivity) }
            Resource.ResourceStatus.SUCCESS -> responseData.data?.let { adapter.setItems(it) }
            else -> Unit
        }
    }

    override fun onShow(di: DialogInterface) {
        val d = di as? BottomSheetDialog ?: return
        // Sets the peek height to the full display height, so the sheet opens at full height.
        d.behavior.setPeekHeight(resources.displayMetrics.heightPixels)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // A transparent window background leaves only the sheet's own layout visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCancelable(true)
    }
}
