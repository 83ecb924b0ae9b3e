/*
 * Shows claim support entries in a grid, taking them from saved instance state when it holds any
 * and otherwise requesting them through userViewModel if the network is available. Both paths
 * store the list in claimSupportList and call setSupportListData, which either fills the
 * RecyclerView or shows the message text. onSaveInstanceState writes the list under the same key,
 * so a recreated activity shows it without another request.
 */
package `in`.drarovia.quickinsure.activity

import app.adapters.ClaimSupportAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import resource.Resource.ResourceStatus
import app.binding.ListSectionBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.ClaimSupport
import `in`.drarovia.quickinsure.v2.models.drawer.claimsuppport.ClaimSupportResponseV2
import app.util.NetworkChecker

@AndroidEntryPoint
class ClaimSupportActivity : Hilt_ClaimSupportActivity() {

    private lateinit var binding : ListSectionBinding
    /**
     * Null until restored or fetched; code reads it with !! only after checking it is non-null and
     * non-empty.
     */
    private var claimSupportList: ArrayList<ClaimSupport>? = null

    /**
     * Returns true only when the bundle holds a non-empty list under "claimSupportList", and then
     * the list has already been shown. A null bundle, a missing key, or a null or empty list
     * returns false, which lets onCreate fall back to the request.
     */
    private fun fetchedDataFromSavedState(savedInstance: Bundle?) : Boolean {
        if(savedInstance == null)
            return false

        if(!savedInstance.containsKey("claimSupportList"))
            return false

        claimSupportList = BundleCompat.getParcelableArrayList(savedInstance, "claimSupportList", ClaimSupport::class.java)

        if(claimSupportList == null || claimSupportList!!.isEmpty())
            return false

        setSupportListData()

        return true
    }

    private fun getVendorSupportRequest(){
        val vendorSupportObserver = userViewModel.getVendorSupport()
        vendorSupportObserver.observe(this) {
            // Runs on every emission, so the spinner stays up only while the status is LOADING.
            dismissActivitySpinner()
            when(it.status) {
                ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                ResourceStatus.SUCCESS -> {
                    // The cast is to a nullable type, so missing data makes claimSupportData null
                    // through the safe calls and leads to the message below.
                    val claimSupportResponse = it.data as ClaimSupportResponseV2?

                    val claimSupportData = claimSupportResponse?.data?.claim_support
                    if(claimSupportData != null && claimSupportData.size > 0){
                        claimSupportList = claimSupportData
                        setSupportListData()
                        // Leaves only this call of the lambda, which skips the message line below.
                        return@observe
                    }
                    // Only the visibility changes here, so the message keeps whatever text it
                    // already had.
                    binding.headerSection.messageText.visibility = View.VISIBLE
                }
                ResourceStatus.ERROR -> {
                    binding.headerSection.messageText.visibility = View.VISIBLE
                    binding.headerSection.messageText.text = it.error.message
                }
                else -> {}
            }
        }
    }

    private fun setSupportListData(){
        if(claimSupportList == null || claimSupportList!!.isEmpty()){
            binding.headerSection.messageText.visibility = View.VISIBLE
            binding.headerSection.messageText.text = getString(R.string.error_no_claim_support)
            return
        }
        binding.headerSection.messageText.visibility = View.GONE
        // The grid's column count comes from the R.integer.middle resource; a value of 2 gives two
        // columns.
        val spanCount = resources.getInteger(R.integer.middle)
        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        binding.recyclerView.isNestedScrollingEnabled = false

        val adapter = ClaimSupportAdapter(this, claimSupportList!!)
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListSectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar:Toolbar = findViewById(R.id.tp_app_bar)
        setSupportActionBar(toolbar)

        // Setup actionbar
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle("CLAIM SUPPORT")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setToolBar()

        // Saved state is checked first, and the network request runs only when nothing was
        // restored.
        if(!fetchedDataFromSavedState(savedInstanceState)) {
            if(NetworkChecker.isNetworkAvailable(this)){
                getVendorSupportRequest()
            }else{
                binding.headerSection.messageText.visibility = View.VISIBLE
                binding.headerSection.messageText.text = getString(R.string.msg_no_network)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean{
        if (item.itemId == android.R.id.home) {
            finish()
            startBackAnimation(this)
        }
        // Returns true for every item, so all menu selections count as handled.
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null or empty list is not saved, so a recreated activity fetches it again.
        if (claimSupportList != null && claimSupportList!!.isNotEmpty()) {
            outState.putParcelableArrayList("claimSupportList", claimSupportList)
        }
        super.onSaveInstanceState(outState)
    }

    override fun getStatusBarColor(): Int{
        return Color.TRANSPARENT
    }

}
