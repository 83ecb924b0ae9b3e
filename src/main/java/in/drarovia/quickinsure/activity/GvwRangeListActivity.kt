/*
 * Shows a searchable list of the keys of GlobalData's dataMap and returns the one the user taps.
 * Typing filters the adapter after a 300 ms pause. A tap hides the keyboard, sends the choice
 * under "text" in a "selectedGvwRange" local broadcast, sets the same intent as the activity
 * result and closes the screen.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchPanelBinding2
import app.todo.ui.GenericItemClickListener
import app.util.InsuranceStatusUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter

class GvwRangeListActivity : BaseToolbarActivity(), GenericItemClickListener {
    lateinit var binding: SearchPanelBinding2
    private val list = ArrayList<String>()
    private var particularList: ArrayList<String> = ArrayList()
    private val cityList: ArrayList<String> = ArrayList()
    /**
     * Readable from outside but set only by inflateList.
     */
    var adapter: ListSearchAdapter? = null
        private set


    private fun inflateList(list: ArrayList<String>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ListSearchAdapter(list, this)
        binding.recyclerView.adapter = adapter
    }

    override fun init() {
        isDefaultToolBarEnabled = false
        // A null map gives an empty list instead of a crash.
        val dataMap = GlobalData.getInstance().dataMap ?: mutableMapOf()
        // The list follows the key iteration order of dataMap.
        particularList = ArrayList(dataMap.keys)

        inflateList(particularList)

        binding.searchInput.setHint(getString(R.string.gvw_range))
        binding.statusText.text = getString(R.string.gvw_range_header)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            private var pendingFilter: Runnable? = null
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = binding.searchInput.text.toString()
                // Debounce filtering while the user is typing
                pendingFilter?.let { binding.recyclerView.handler?.removeCallbacks(it) }
                // Captures the text at the time of this keystroke. If "a" and then "ab" are typed
                // within 300 ms, the first task is cancelled and only "ab" is filtered.
                val filterTask = Runnable { adapter?.filter?.filter(text) }
                pendingFilter = filterTask
                // If the view has no handler yet, no filter task is posted.
                binding.recyclerView.handler?.postDelayed(filterTask, 300L)
            }
        })
    }

    override fun onItemGenericItemClicked(position: Int, itemType: Int) {
        InsuranceStatusUtils.hideKeyboard(this)
        val resultIntent = Intent("selectedGvwRange")
        // Reads the selected value from particularList at the clicked position.
        resultIntent.putExtra("text", particularList[position])
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(resultIntent)
        // The same intent goes out both as a broadcast and as the result, so a caller can use
        // either one.
        setResult(Activity.RESULT_OK, resultIntent)
        this.finish()
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun initializeBinding() {
        binding = SearchPanelBinding2.inflate(layoutInflater)
        setContentView(binding.rootView)
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

}
