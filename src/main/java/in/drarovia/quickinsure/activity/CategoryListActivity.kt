/*
 * Shows a searchable list of sub-category names taken from GlobalData. When the vehicle type is
 * "gcv" (any case), the list is chosen by GVW range; otherwise it is chosen by vehicle type. init
 * reads both values from the intent and fills two parallel lists, one of display text and one of
 * ids, that share indexes. The adapter is built only when that lookup finds entries. Typing
 * filters the adapter after a 300 ms pause. Tapping a row sends the chosen text and value as a
 * local "selectedCategory" broadcast, sets the same intent as the result, and closes.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchPanelBinding2
import app.todo.ui.GenericItemClickListener
import app.util.InsuranceStatusUtils
import app.util.Logger
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.adapters.common.ListSearchAdapter

class CategoryListActivity : BaseToolbarActivity(), GenericItemClickListener {

    lateinit var binding: SearchPanelBinding2
    /**
     * Display texts, index-aligned with particularIdList so a clicked position selects the
     * matching id.
     */
    private val particularList = ArrayList<String>()
    private val particularIdList = ArrayList<String>()
    private var carTypeValue = ""
    private var gvwRangeValue = ""

    var adapter: ListSearchAdapter? = null
        private set

    override fun getToolbarTitle(): String = ""

    override fun getStatusBarColor(): Int = android.R.color.transparent

    override fun init() {
        isDefaultToolBarEnabled = false
        // Both values keep their empty defaults when the intent carries no extras.
        if (intent.getExtras() != null) {
            carTypeValue = intent.getStringExtra("carTypeValue")!!
            gvwRangeValue = intent.getStringExtra("gvwRangeValue")!!
        }
        binding.statusText.text = getString(R.string.tp_category)
        binding.searchInput.hint = getString(R.string.search_category)
        // Runs before the search listener is attached, so the adapter exists (or stays null)
        // before any typing.
        getGcvRangeData()

        //Call the search listener
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            // The last scheduled filter task, kept so the next keystroke can cancel it.
            private var pendingFilter: Runnable? = null
            override fun onTextChanged(
                changedText: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The field's text is captured now, so the delayed task filters on what was typed
                // at this keystroke.
                val text = binding.searchInput.text.toString()
                //Debounce the search with Handler
                //clear previous pending search completely.
                pendingFilter?.let { binding.recyclerView.handler?.removeCallbacks(it) }
                //Delay before search triggers.
                val filterTask = Runnable {
                    // The adapter is null when no entries were found, and then typing filters
                    // nothing.
                    adapter?.filter?.filter(text)
                }
                pendingFilter = filterTask
                // Typing "c", "a", "r" within 300 ms of each other cancels the first two tasks, so
                // only "car" is filtered. The handler is null if the view is not attached, and
                // then nothing is posted.
                binding.recyclerView.handler?.postDelayed(filterTask, 300)
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }
        })
    }

    /**
     * Fills the list with the sub-categories of the selected GVW range
     * or of the selected vehicle type.
     */
    private fun getGcvRangeData(){
        if (carTypeValue.equals("gcv",true)){
            // Leaves the list empty, with no adapter, when the map is missing.
            val data = GlobalData.getInstance().dataMap ?: return
            val keyArray = ArrayList(data.keys)
            // The sub-categories are read only when the range is an existing key, which makes the
            // !! below hold.
            if (keyArray.contains(gvwRangeValue)){
                val subCategoryList = data.get(gvwRangeValue)!!
                for(i in 0 until subCategoryList.size){
                    particularList.add(subCategoryList[i].text)
                    particularIdList.add(subCategoryList[i].value)
                }
            }
        } else {
            GlobalData.getInstance().tpSubCategories?.let {
                for(i in 0 until it.size){
                    if (it[i].value.equals(carTypeValue,true)){
                        for (a in 0 until it[i].subCategories.size){
                            particularList.add(it[i].subCategories[a].text)
                            particularIdList.add(it[i].subCategories[a].value)
                        }
                        // Only the first type whose value matches contributes sub-categories.
                        break
                    }
                }
            }
        }
        // With no entries the RecyclerView gets no adapter, and the screen shows an empty list.
        if (particularList.size>0) {
            inflateList(particularList)
        } else {
            Logger.debug("no data found.")
        }
    }

    /**
     * function to inflate recycler view
     */
    private fun inflateList(list : ArrayList<String>){
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this@CategoryListActivity))
        adapter = ListSearchAdapter(list, this)
        binding.recyclerView.setAdapter(adapter)
    }

    override fun initializeBinding() {
        binding = SearchPanelBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * position indexes both parallel lists, so each must have an entry at that index.
     */
    override fun onItemGenericItemClicked(position: Int, itemId: Int) {
        Logger.debug("selected_id : "+particularIdList[position])
        InsuranceStatusUtils.hideKeyboard(this@CategoryListActivity)
        val selectedCategory = Intent("selectedCategory")
        selectedCategory.putExtra("text", particularList[position])
        selectedCategory.putExtra("value", particularIdList[position])
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(selectedCategory)
        // The same intent serves the broadcast listeners and the caller waiting for a result.
        setResult(RESULT_OK,selectedCategory)
        this.finish()
    }
}
