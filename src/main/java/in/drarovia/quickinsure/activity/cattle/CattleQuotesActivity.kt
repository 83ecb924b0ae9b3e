/*
 * Shows a list of cattle insurance quotes. init hands the launching intent to the view model, sets
 * up the list, then observes the quote request. A successful response is turned into Gson
 * JsonObjects for QuoteAdapter, and LOADING and ERROR states drive the spinner and a snackbar. A
 * tapped row's JSON is parsed back into CattleQuotesItem, stored on the view model and written
 * into the intent that opens CattlePremiumDetails.
 */
package `in`.drarovia.quickinsure.activity.cattle

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerScreenBinding2
import app.dynamic.ui.QuoteAdapter
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.cattle.CattleQuotesItem
import `in`.drarovia.quickinsure.model.cattle.CattleQuotesListResponse
import resource.Resource
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleQuotesViewModel

@AndroidEntryPoint
class CattleQuotesActivity : Hilt_CattleQuotesActivity() {

    private lateinit var binding: RecyclerScreenBinding2

    private val viewModel by viewModels<CattleQuotesViewModel>()

    private var adapter: QuoteAdapter? = null

    override fun initializeBinding() {
        binding = RecyclerScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getStatusBarColor() = 0

    override fun getToolbarTitle() = "QUOTATIONS"

    override fun getToolbarSubtitle() = "Cattle Insurance"

    override fun init() {
        // handleIntentData runs before fetchQuotes, so the view model already holds the launch
        // data when getQuotes is called.
        viewModel.handleIntentData(intent)
        initializeWidgets()
        fetchQuotes()
    }

    private fun fetchQuotes() {
        viewModel.getQuotes().observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // If adapter is null the list update is skipped, but the spinner below is
                    // still dismissed.
                    adapter?.apply {
                        val listResponse = it.data as CattleQuotesListResponse?
                        val list = listResponse?.data ?: emptyList()
                        // Each quote is serialized to a JSON tree because the adapter works on
                        // JsonObject rows rather than typed items.
                        val desugared: List<JsonObject> = list.map { item ->
                            val jsonElement: JsonElement = Gson().toJsonTree(item)
                            jsonElement.asJsonObject
                        }

                        setItems(ArrayList(desugared))
                    }
                    dismissActivitySpinner()
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, it.error.message)
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                else -> {
                }
            }
        }
    }

    private fun initializeWidgets() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The listener is attached before the adapter is built, and the safe call makes a toggle
        // with no adapter do nothing.
        binding.headerSection.switchToggle.setOnCheckedChangeListener { _, isChecked ->
            adapter?.setShowRewardPoints(isChecked)
        }

        adapter = QuoteAdapter(this) { onItemClicked(it) }.apply {
            setShowCompareToggle(false)
        }
        binding.retryButton.visibility = View.GONE
        binding.recyclerView.adapter = adapter
    }

    private fun onItemClicked(element: JsonElement) {
        // The row's JSON text is parsed back into a CattleQuotesItem. Any parse failure becomes
        // null through runCatching, and the tap is then ignored.
        val item = runCatching {
            Gson().fromJson(
                element.toString(),
                CattleQuotesItem::class.java
            )
        }.getOrNull()
        item?.let {
            val intent = Intent(this, CattlePremiumDetails::class.java)
            // The item is set on the view model before saveDataToIntent, so that call can include
            // it in the intent.
            viewModel.cattleQuotesItem = it
            viewModel.saveDataToIntent(intent)
            finishActivityLauncher.launch(intent)
            startFwdAnimation(this)
        }
    }
}
