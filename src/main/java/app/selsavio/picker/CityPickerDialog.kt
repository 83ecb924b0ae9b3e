/*
 * Shows a bottom sheet where the user searches for a city and picks one into the activity-scoped
 * SelsavioLeadViewModel. Each edit is debounced, and then viewModel.searchCity returns a Retrofit
 * call that is enqueued with this fragment as its callback. onResponse fills the list and
 * onFailure shows a toast. Tapping a row stores the city in selectedCity and dismisses the sheet.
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
import app.adapter.CityListAdapter
import app.binding.SearchPanelBinding2
import resource.Resource
import app.util3.showShortToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.selsavio.AMCityDTO
import `in`.drarovia.quickinsure.v2.viewmodels.selsavio.SelsavioLeadViewModel
import okhttp3.internal.http2.StreamResetException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CityPickerDialog() :
    BottomSheetDialogFragment(), Callback<ArrayList<AMCityDTO>>, DialogInterface.OnShowListener {
    // The activity is taken from the fragment, so a picker recreated by the system works too.
    constructor(mActivity: BaseToolbarActivity) : this()
    /**
     * requireActivity throws if the fragment is not attached at the time of the read.
     */
    private val mActivity get() = requireActivity()
    private lateinit var binding: SearchPanelBinding2
    /**
     * Holds the last enqueued search. The next search cancels it, and the cancelled call then
     * reaches onFailure, where it is ignored.
     */
    private var call: Call<ArrayList<AMCityDTO>>? = null
    /**
     * Holds the task last posted to the input's handler, so that the next edit can remove it.
     */
    private var pendingSearch: Runnable? = null

    val viewModel: SelsavioLeadViewModel by activityViewModels()

    /**
     * Built on first use in setupViews and seeded with the current selectedCity, so a reopened
     * picker lists the earlier choice before any search.
     */
    private val adapter by lazy {
        CityListAdapter {
            viewModel.selectedCity.setIfChanged(it)
            dismiss()
        }.apply {
            viewModel.selectedCity.value?.let { setItems(arrayListOf(it.mapToDTO())) }
        }
    }

    fun setupViews() {
        binding.run {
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
                    call = viewModel.searchCity(text.toString())
                    call?.enqueue(this@CityPickerDialog)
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
            setOnShowListener(this@CityPickerDialog)
        }.also {
            setupViews()
        }
    }

    override fun onFailure(call: Call<ArrayList<AMCityDTO>>, t: Throwable) {
        // Stream resets and cancelled calls are ignored without a toast. Every other failure shows a generic message.
        if (t is StreamResetException || call.isCanceled) return
        context?.getString(2132017693)?.let { it.showShortToast(mActivity) }
    }

    override fun onResponse(call: Call<ArrayList<AMCityDTO>>, response: Response<ArrayList<AMCityDTO>>) {
        // Drops results that arrive once the fragment is detached or being removed.
        if (isDetached || isRemoving) return
        val responseData = AuthRepository.toApiResult(response)
        // The result's status picks the branch. ERROR shows its message when there is one, and
        // SUCCESS replaces the list.
        when (responseData.status) {
            Resource.ResourceStatus.ERROR -> responseData.error.message?.let { it.showShortToast(mActivity) }
            Resource.ResourceStatus.SUCCESS -> responseData.data?.let { adapter.setItems(it) }
            else -> Unit
        }

    }

    override fun onShow(di: DialogInterface) {
        val d = di as? BottomSheetDialog ?: return
        // Sets the peek height to the full display height, so the sheet opens at full height
        // rather than partly collapsed.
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
