/*
 * Shows the vendor quotation held by the host health-details activity (plan, vendor, logo, premium
 * breakdown, members, add-ons) and offers spinners for zone, voluntary co-payment and room-rent
 * capping. setUpViews reads the quotation from the activity, and bindQuotation fills the views,
 * then uses View.post to attach spinner listeners after the pending layout pass. When the user
 * changes a spinner or an add-on, reloadQuotation builds a ZoneChangeParams, sends it through the
 * shared HealthViewModel and observes the result. On success, applyProposalResponse rewrites the
 * premium labels and copies the new figures into the activity's proposal request. The reward
 * summary follows the view model's isRewardShown LiveData, which applyProposalResponse toggles so
 * the summary redraws.
 */
package app.fragment.health

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SettingsBinding2
import app.calllist.AdditionalInputAdapter
import app.calllist.MembersAdapter
import app.util.NetworkChecker as NetworkUtils
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthAdditionalDetailsActivityV2
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.health.HealthData
import `in`.drarovia.quickinsure.model.health.ZoneChangeParams
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import resource.Resource.ResourceStatus

/**
 * Must be hosted by HealthAdditionalDetailsActivityV2, because healthActivity casts the host to
 * that type on first use and every bind and reload goes through it.
 */
class QuotationDetailsFragment : BaseFragment() {
    companion object {
        /**
         * Takes no arguments; all the data this screen shows comes from the host activity and the
         * shared view model.
         */
        fun newInstance(): QuotationDetailsFragment {
            return QuotationDetailsFragment()
        }
    }

    /**
     * Set in setUpViews from the activity's request; when it is null, bindQuotation leaves every
     * view untouched.
     */
    private var selectedQuotation: VendorQuotation? = null
    private lateinit var binding: SettingsBinding2

    /**
     * activityViewModels gives the same HealthViewModel instance as the host activity, so
     * rewardPoints and isRewardShown written here are shared with everything else scoped to that
     * activity.
     */
    private val healthViewModel: HealthViewModel by activityViewModels()

    /**
     * Replaced by a new adapter each time bindQuotation finds a non-empty member list.
     */
    private var membersAdapter : MembersAdapter? = null

    /**
     * Created only when add-ons are offered and mainList has no adapter yet. reloadQuotation sends
     * its addons map, so that map is null when no add-ons exist.
     */
    private var addonsAdapter : AdditionalInputAdapter? = null

    override fun shouldHaveOptionsMenu(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String? {
        return "QUOTATION DETAILS"
    }

    /**
     * Must run before bindQuotation: postRoomRentListener attaches to spinnerFive, and
     * reloadQuotation reads spinnerFive's selected item, so the adapter has to be in place first.
     */
    private fun setupRoomRentSpinner() {
        val adapter: ArrayAdapter<CharSequence> = ArrayAdapter(baseActivity, R.layout.spinner_item, resources.getStringArray(R.array.yes_no))
        binding.spinnerFive.adapter = adapter

        // A true value shows the reward summary and false hides it; a null value makes shown!!
        // throw, which the catch below prints, leaving the summary as it was.
        observeAll(healthViewModel.isRewardShown) { shown ->
            try {
                if (shown!!) {
                    binding.summaryText.visibility = View.VISIBLE
                    // Exactly 0.0 points shows the not-available message instead of "0 ARP".
                    if(healthViewModel.rewardPoints == 0.0) {
                        binding.summaryText.setText(R.string.reward_points_not_available)
                    } else {
                        // Example: rewardPoints 12.0 gives points "12" and compCash as rs_sign
                        // followed by "180". %.0f rounds, so 12.6 shows "13" points and "189"
                        // cash.
                        val compCash = String.format(getString(R.string.rs_sign) + "%.0f", healthViewModel.rewardPoints * 15)
                        val points = String.format("%.0f", healthViewModel.rewardPoints)
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red colour on " ARP " only, so the
                        // bracketed cash amount appended next stays uncoloured.
                        val pointsInString = SpannableStringBuilder(points)
                            .append(" ARP ", ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.colorRed)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .append("($compCash)")

                        binding.summaryText.setText(pointsInString, TextView.BufferType.SPANNABLE)
                    }

                } else {
                    binding.summaryText.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Attaches the co-payment listener inside post, after the setSelection made in bindQuotation,
     * so the callback fired at attach time sees the preset position as prevPos and is ignored.
     * prevPos is copied into a local var the listener updates itself. Each call replaces any
     * previous listener, and the function returns whether post queued the Runnable.
     */
    private fun postZoneSelection(quotation: VendorQuotation, prevPos: Int) : Boolean {
        var prevPos = prevPos
        return binding.spinnerTwo.post(Runnable {
            binding.spinnerTwo.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {
                    // Only react when the position differs from the one set programmatically
                    if(prevPos != pos) {
                        // Every change, including a move back to "Select", is reported to the
                        // activity, but only a real value reloads. Example: prevPos -1 with the
                        // first callback at position 0 reports "Select" and sends no request.
                        healthActivity.onCoPaymentChange(binding.spinnerTwo.selectedItem.toString())
                        if(!binding.spinnerTwo.selectedItem.toString().equals("Select", ignoreCase = true)) {
                            reloadQuotation(quotation)
                        }
                    }
                    // Remembering the position makes repeated callbacks for the same item do
                    // nothing.
                    prevPos = pos
                }
                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        })
    }

    override fun setUpViews() {
        setupRoomRentSpinner()

        // The first use of healthActivity performs the cast in ActivityAccessor and throws if the
        // host is any other activity.
        selectedQuotation = healthActivity.healthQuotationRequest.vendorQuotation

        bindQuotation(selectedQuotation)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // binding is lateinit, so setUpViews and every listener depend on this having run first.
        binding = SettingsBinding2.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * lazy runs ActivityAccessor once, on first access, and reuses the cast activity afterwards.
     */
    private val activityAccessor: Lazy<HealthAdditionalDetailsActivityV2> = lazy(ActivityAccessor())

    val healthActivity: HealthAdditionalDetailsActivityV2 by activityAccessor

    /**
     * Rebuilt on each reload and sent along with the request.
     */
    private var quotationRequestId : String = ""

    /**
     * Backing list handed to MembersAdapter; it is cleared and refilled on each bind that has
     * members.
     */
    private val members = ArrayList<MembersAttribute>()

    /**
     * Fills the views only when the quotation, its premiumDetail, the activity's request and
     * health_quotation are all present. Empty text fields keep whatever the labels showed before.
     * It runs from setUpViews and again after an unrecognised reload error to restore the views.
     */
    private fun bindQuotation(quotation: VendorQuotation?) {
        if(quotation != null && quotation.premiumDetail != null && healthActivity.isHealthQuotationInitialized()) {
            val quotationRequest = healthActivity.healthQuotationRequest
            val viewQuotesRequest = quotationRequest.healthViewQuotesRequest

            val healthQuotation = viewQuotesRequest.health_quotation
            if (healthQuotation != null) {
                if (!TextUtils.isEmpty(quotation.plan_name))
                    binding.label7.text = quotation.plan_name

                if (!TextUtils.isEmpty(healthQuotation.insurance_type))
                    binding.label4.text = healthQuotation.insurance_type

                if (!TextUtils.isEmpty(quotation.product_variant)) {
                    // One variant key, matched ignoring case, gets a fixed display name; all other
                    // variants show their raw value.
                    if(quotation.product_variant.equals("corona_kavach", ignoreCase = true))
                        binding.label6.text = "Corona Kavach"
                    else
                        binding.label6.text = quotation.product_variant
                }

                // Glide shows the placeholder while loading and the error drawable if loading
                // fails; a missing URL shows the error drawable directly.
                if (!TextUtils.isEmpty(quotation.vendor_logo))
                    Glide.with(baseActivity)
                        .load(quotation.vendor_logo)
                        .placeholder(R.drawable.health_insurance_placeholder)
                        .error(R.drawable.health_insurance_error)
                        .into(binding.image2)
                else
                    binding.image2.setImageResource(R.drawable.health_insurance_error)

                if (!TextUtils.isEmpty(quotation.vendorName))
                    binding.label14.text = quotation.vendorName

                // %.0f rounds to whole units, so a total_premium of 1234.6 shows as rs_sign
                // followed by "1235". Sum insured is set here but not updated by later reloads.
                binding.label11.text = getString(R.string.rs_sign) + String.format("%.0f", quotation.premiumDetail.total_premium)
                binding.label1.text = getString(R.string.rs_sign) + String.format("%.0f", quotation.premiumDetail.basicPremium)
                binding.label9.text = getString(R.string.rs_sign) + String.format("%.0f", quotation.premiumDetail.service_tax)
                binding.label10.text = getString(R.string.rs_sign) + String.format("%.0f", quotation.sum_insured)

                // Hidden first; each optional section below (zone chart, zones, room rent,
                // co-payment, add-ons) turns it back on, so it shows only when one of them
                // appears.
                binding.headerText.visibility = View.GONE

                if (!TextUtils.isEmpty(quotation.zone_chart_url)) {
                    binding.headerText.visibility = View.VISIBLE
                    binding.panelB.visibility = View.VISIBLE
                    // The download goes through the host only if it implements HasDownloader;
                    // otherwise the click does nothing.
                    binding.icon.setOnClickListener { v ->
                        val activity = activity as? HasDownloader
                        activity?.downloader?.download(null, null, quotation.zone_chart_url)
                    }
                }

                // Stays -1 when there are fewer than two zones or selected_zone is not in the
                // list, so the listener's first callback counts as a change.
                var selected = -1
                // A single zone leaves nothing to choose, so row9 is not made visible for it.
                if (quotation.available_zones != null && quotation.available_zones.size > 1) {
                    binding.headerText.visibility = View.VISIBLE
                    binding.row9.visibility = View.VISIBLE
                    val strings: MutableList<String?> = ArrayList()
                    strings.addAll(quotation.available_zones)

                    val zoneAdapter: ArrayAdapter<String> = ArrayAdapter(baseActivity, R.layout.spinner_item, strings)
                    binding.spinnerOne.adapter = zoneAdapter
                    for (i in strings.indices) {
                        if (strings[i].equals(quotation.selected_zone, ignoreCase = true)) {
                            // The activity learns the preselected zone before any listener exists,
                            // so no reload follows.
                            healthActivity.onZoneChange(quotation.selected_zone)
                            selected = i
                            binding.spinnerOne.setSelection(i)
                            break
                        }
                    }
                }

                // Posted after setSelection so that the listener starts from the preset position.
                postZoneSpinnerListener(quotation, selected)

                // The room-rent listener and its row appear only when capping applies; otherwise
                // row8 is hidden.
                if (quotation.isRoom_rent_capping) {
                    postRoomRentListener(quotation)
                    binding.headerText.visibility = View.VISIBLE
                    binding.row8.visibility = View.VISIBLE
                } else {
                    binding.row8.visibility = View.GONE
                }

                var selectedCoPayment = -1
                if (quotation.voluntary_copayment_values != null && quotation.voluntary_copayment_values.size > 1) {
                    binding.headerText.visibility = View.VISIBLE
                    binding.row5.visibility = View.VISIBLE
                    val strings: MutableList<String?> = ArrayList()
                    // "Select" at index 0 shifts each value by one. For values ["10","20"] the
                    // list is ["Select","10","20"], and a voluntary_copayment of "20" selects
                    // index 2.
                    strings.add("Select")
                    strings.addAll(quotation.voluntary_copayment_values)

                    val coPaymentAdapter: ArrayAdapter<String> = ArrayAdapter(baseActivity, R.layout.spinner_item, strings)
                    binding.spinnerTwo.adapter = coPaymentAdapter
                    for (i in strings.indices) {
                        if (strings[i].equals(quotation.voluntary_copayment, ignoreCase = true)) {
                            healthActivity.onCoPaymentChange(quotation.voluntary_copayment)
                            selectedCoPayment = i
                            binding.spinnerTwo.setSelection(i)
                            break
                        }
                    }
                }

                postZoneSelection(quotation, selectedCoPayment)

                // With no members, the previous adapter and list stay in place.
                if (healthQuotation.members != null && healthQuotation.members.size > 0) {
                    members.clear()
                    members.addAll(healthQuotation.members)
                    membersAdapter = MembersAdapter(baseActivity, members)
                    binding.secondList.layoutManager = LinearLayoutManager(baseActivity)
                    binding.secondList.adapter = membersAdapter
                }

                // The adapter == null check means rebinding after an error keeps the existing
                // add-ons adapter and the user's choices in it.
                if (quotation.addonsAvailable.isNotEmpty() && binding.mainList.adapter == null) {
                    binding.headerText.visibility = View.VISIBLE
                    // Gives the adapter a non-null map even when the quotation arrived without
                    // one.
                    if (quotation.healthAddons == null) quotation.healthAddons = HashMap()
                    // The trailing lambda reloads the quotation whenever the adapter invokes it.
                    addonsAdapter = AdditionalInputAdapter(quotation.addonsAvailable, quotation.healthAddons!!, healthActivity.isOfflineQuotationFlow()) {
                        reloadQuotation(quotation)
                    }
                    binding.mainList.layoutManager = LinearLayoutManager(healthActivity)
                    binding.mainList.adapter = addonsAdapter
                }
            }
        }
    }

    /**
     * Each call installs a new listener with the flag reset. onRoomRentChanged runs on every
     * callback, including the first, but a reload needs the flag already set and a non-empty item.
     */
    private fun postRoomRentListener(quotation: VendorQuotation) : Boolean {
        // The first callback fires when the listener is attached and must not reload the quotation
        var preventFirstItemSelection = false
        return binding.spinnerFive.post(Runnable {
            binding.spinnerFive.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {
                    (activity as? HealthAdditionalDetailsActivityV2)?.onRoomRentChanged(binding.spinnerFive.selectedItem.toString())
                    if(preventFirstItemSelection && !binding.spinnerFive.selectedItem.toString().equals("", ignoreCase = true)) {
                        reloadQuotation(quotation)
                    }
                    preventFirstItemSelection = true
                }
                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        })
    }

    /**
     * The null check means only the first bind installs a listener; later calls keep that
     * listener's prevPos and quotation and ignore the values passed in.
     */
    private fun postZoneSpinnerListener(quotation: VendorQuotation, prevPos: Int) : Boolean {
        var prevPos = prevPos
        return binding.spinnerOne.post(Runnable {
            if (binding.spinnerOne.onItemSelectedListener == null) {
                binding.spinnerOne.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {
                        // Only react when the position differs from the one set programmatically
                        if(pos != prevPos) {
                            // As with co-payment, the activity hears every change, and "Select" is
                            // the only value that skips the reload.
                            healthActivity.onZoneChange(binding.spinnerOne.selectedItem.toString())
                            if(!binding.spinnerOne.selectedItem.toString().equals("Select", ignoreCase = true)) {
                                reloadQuotation(quotation)
                            }
                        }
                        prevPos = pos
                    }
                    override fun onNothingSelected(adapterView: AdapterView<*>) {}
                }
            }
        })
    }

    /**
     * Runs only when response.data is present and the activity's request is initialised. It
     * updates the three premium labels and stores ref_id on the quotation, which the next
     * reloadQuotation passes to the view model. It also writes the new figures into the proposal's
     * health_insurance.
     */
    private fun applyProposalResponse(response: HealthData, vendorQuotation: VendorQuotation) {
        if(response.data != null && healthActivity.isHealthQuotationInitialized()) {
            binding.label11.text = getString(R.string.rs_sign) + String.format("%.0f", response.data.net_premium)
            binding.label1.text = getString(R.string.rs_sign) + String.format("%.0f", response.data.basic_premium)
            binding.label9.text = getString(R.string.rs_sign) + String.format("%.0f", response.data.gst)

            val healthProposalRequest = healthActivity.healthQuotationRequest.healthProposalRequest
            val hi = healthProposalRequest.health_insurance

            vendorQuotation.ref_id = response.data.ref_id
            hi.basic_premium = response.data.basic_premium
            hi.quote_number = response.data.quote_number
            hi.gst = response.data.gst
            hi.net_premium = response.data.net_premium
            hi.plan_code = response.data.plan_code
            // Falls back to the adapter's addons when the response has none or an empty list; the
            // result is null when no adapter exists.
            hi.addons = if(response.data.addons != null && response.data.addons.isNotEmpty()) response.data.addons else addonsAdapter?.addons

            // The adapter's input rows are replaced only when the response offers add-ons, so an
            // empty list keeps the current rows.
            if(addonsAdapter != null) {
                if(response.data?.addonsAvailable != null && response.data.addonsAvailable.isNotEmpty()) {
                    addonsAdapter?.inputs?.clear()
                    addonsAdapter?.inputs?.addAll(response.data.addonsAvailable)
                }

                // A non-null addons value from the response replaces the adapter's, even when
                // empty; only null keeps the current one.
                addonsAdapter?.addons = response.data?.addons ?: addonsAdapter!!.addons

                addonsAdapter?.notifyDataSetChanged()
            }

            // isShown also needs every ancestor visible. A hidden row falls back to the
            // quotation's stored zone or co-payment.
            if(binding.row9.isShown)
                hi.selected_zone = binding.spinnerOne.selectedItem.toString().trim()
            else
                hi.selected_zone = vendorQuotation.selected_zone
            if(binding.row5.isShown)
                hi.voluntary_copayment = binding.spinnerTwo.selectedItem.toString().trim()
            else
                hi.voluntary_copayment = vendorQuotation.voluntary_copayment
            // Keeps the quotation's total in step, so a later bindQuotation shows the reloaded
            // premium.
            vendorQuotation.premiumDetail.total_premium = response.data.net_premium

            healthViewModel.rewardPoints = response.data.reward_point

            // Setting false and then true again makes isRewardShown observers redraw with the new
            // rewardPoints. If the summary was hidden, it stays hidden.
            val previous = healthViewModel.isRewardShown.value ?: false
            healthViewModel.isRewardShown.value = false
            if(previous) {
                healthViewModel.isRewardShown.setIfChanged(true)
            }

            healthActivity.healthQuotationRequest.healthProposalRequest.health_insurance = hi
        }
    }

    /**
     * Offline, it only shows a toast. Online, it builds ZoneChangeParams from the quotation and
     * the visible spinners, but sends nothing when quotationId is empty. LOADING shows the
     * activity spinner, and SUCCESS or ERROR dismisses it.
     */
    fun reloadQuotation(quotation: VendorQuotation) {
        val isOnline = NetworkUtils.isNetworkAvailable(baseActivity)
        if (isOnline) {
            val params = ZoneChangeParams()
            params.addons = addonsAdapter?.addons

            if (!TextUtils.isEmpty(quotation.quotationId))
                params.quotation_id = quotation.quotationId

            // True only when the spinner is visible and its item reads "Yes", ignoring case and
            // surrounding spaces; a hidden spinner leaves the default.
            if (binding.spinnerFive.isShown)
                params.isRoomRentCapping = binding.spinnerFive.selectedItem?.toString()?.trim()?.equals("Yes", ignoreCase = true) ?: false

            if (!TextUtils.isEmpty(quotation.product_id))
                params.product_id = quotation.product_id

            // Visible rows send the user's current choice and hidden rows send the quotation's
            // stored value; empty spinner text leaves the field unset.
            if (binding.row9.isShown) {
                if (!TextUtils.isEmpty(binding.spinnerOne.selectedItem.toString()))
                    params.selected_zone = binding.spinnerOne.selectedItem.toString()
            } else
                params.selected_zone = quotation.selected_zone

            if (binding.row5.isShown) {
                if (!TextUtils.isEmpty(binding.spinnerTwo.selectedItem.toString()))
                    // This can send "Select" when an add-on or zone change triggers a reload
                    // before any co-payment is chosen.
                    params.voluntary_copayment = binding.spinnerTwo.selectedItem.toString()
            } else
                params.voluntary_copayment = quotation.voluntary_copayment

            if (!TextUtils.isEmpty(quotation.vendorId))
                params.vendor_ref_id = quotation.vendorId

            // Whole seconds since the epoch.
            val timestamp = System.currentTimeMillis() / 1000

            if (!TextUtils.isEmpty(quotation.quotationId)) {
                // String concatenation, not addition: a hash of -42 and a timestamp of 1000 give
                // "-421000".
                quotationRequestId = "" + quotation.quotationId.hashCode() + timestamp

                // Every reload adds another observer tied to the fragment view's lifecycle.
                healthViewModel.getUpdatedZoneRequest(quotation.quotationId, quotationRequestId, quotation.ref_id, params)
                    .observe(viewLifecycleOwner) { responseResource ->
                        when(responseResource.status) {
                            ResourceStatus.SUCCESS -> {
                                baseActivity.dismissActivitySpinner()

                                val response = responseResource.data

                                // A successful payload that is not HealthData changes nothing on
                                // screen.
                                if (response is HealthData) {
                                    applyProposalResponse(response, quotation)
                                }
                            }
                            ResourceStatus.ERROR -> {
                                baseActivity.dismissActivitySpinner()

                                val error = responseResource.error

                                // 401 goes to the activity's authorization handler. 422 finishes
                                // the activity with result code 3 and the message under
                                // ERROR_MESSAGE. 500 only shows the message, and any other code
                                // rebinds the quotation before showing it.
                                if(error.statusCode == 401) {
                                    healthActivity.handleAuthorizationFailed()
                                } else if(error.statusCode == 422) {
                                    // When the fragment is detached, activity is null and nothing
                                    // happens.
                                    activity?.apply {
                                        setResult(3, Intent().apply {
                                            putExtra("ERROR_MESSAGE", error.message)
                                        })
                                        finish()
                                    }
                                } else if(error.statusCode == 500) {
                                    showSnackBar(binding.panelA, error.message)
                                } else {
                                    bindQuotation(quotation)
                                    showSnackBar(binding.panelA, error.message)
                                }
                            }
                            ResourceStatus.LOADING -> {
                                baseActivity.showActivitySpinner()
                            }
                            else -> {}
                        }
                    }
            }
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Serves as the lazy initializer; the cast throws if the fragment is detached or hosted by
     * another activity type.
     */
    private inner class ActivityAccessor : () -> HealthAdditionalDetailsActivityV2 {
        override fun invoke(): HealthAdditionalDetailsActivityV2 {
            return activity as HealthAdditionalDetailsActivityV2
        }
    }
}
