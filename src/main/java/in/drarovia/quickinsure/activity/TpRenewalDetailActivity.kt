/*
 * Gathers the extra renewal details a third-party quotation asks for and forwards the enriched
 * requests to either a summary screen or a document-upload screen. In init, the result launcher is
 * registered and then handleIntentData runs. That reads the extras, lets populateRequest copy car
 * attributes and quotation premiums into createTpFormRequest, and then builds the UI.
 * initializeWidgets shows only the fields named in renewalFields, or skips straight to
 * proceedToFormSummary when there are none. On submit, every visible field is checked and written
 * into both createQuotationRequest and createTpFormRequest, the two request objects shared across
 * these methods. A result code of 1 from the next screen is passed back up the chain.
 */
package `in`.drarovia.quickinsure.activity

import `in`.drarovia.quickinsure.R
import android.app.DatePickerDialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.FormBinding5
import app.dialogs.DatePickerDialogFragment
import `in`.drarovia.quickinsure.activity.thirdparty.TpDocumentUploadActivity
import `in`.drarovia.quickinsure.activity.thirdparty.TpFormSummaryActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.add.CreateTpFormRequest
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuoteListTpResponse
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import app.util.DateUtils

/**
 * Implements ActivityResultCallback so that the activity itself is the callback registered for
 * resultLauncher, and onActivityResult receives every result from the screens it launches.
 */
class TpRenewalDetailActivity : BaseToolbarActivity(), ActivityResultCallback<ActivityResult> {
  private val binding by lazy { FormBinding5.inflate(layoutInflater) }

  /**
   * Assigned in init before handleIntentData runs, so it is ready for proceedToFormSummary, which
   * may launch during that same call.
   */
  private lateinit var resultLauncher: ActivityResultLauncher<Intent>

  private var vendorName: String? = ""
  private var quotation: QuoteListTpResponse? = null
  private var createTpFormRequest: CreateTpFormRequest? = null
  private var createQuotationRequest: CreateQuotationRequest? = null
  private var quotationId: String? = ""
  private var carTypeName: String? = ""
  private var categoryName: String? = ""
  private var shouldShowRegNo: Boolean? = true

  /**
   * When there are no extras, the activity finishes and returns before populateRequest, which
   * dereferences createQuotationRequest, createTpFormRequest and quotation with !!.
   */
  private fun handleIntentData() {
    if (intent?.extras == null) {
      finish()
      return
    }
    try {
      intent.extras?.let { bundle ->
        quotation = bundle.getParcelable("premiumData") ?: bundle.getParcelable("QuotationData")
        setVendorName(bundle.getString("vendorName"))
        createTpFormRequest = bundle.getParcelable("createTpFormRequest")
        setQuotationId(bundle.getString("quotationId"))
        setCarTypeName(bundle.getString("carTypeName"))
        setCategoryName(bundle.getString("categoryName"))
        // Bundle.getBoolean yields false for a missing key.
        setShouldShowRegNo(bundle.getBoolean("shouldShowRegNo"))
        createQuotationRequest = bundle.getParcelable("createQuotationRequest")
      }
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
      finish()
    }

    // populateRequest must come first. initializeWidgets can call proceedToFormSummary at once,
    // and that reads is_online_policy, which populateRequest sets from the quotation.
    populateRequest()

    initializeWidgets()
  }

  private fun initializeWidgets() {
    // A null or empty renewalFields list builds no UI at all. The flow moves straight on, and
    // proceedToFormSummary then finishes this activity.
    if (quotation?.renewalFields.isNullOrEmpty()) {
      proceedToFormSummary()
    } else {
      binding.apply {
        // Show only the fields the quotation asks for and prefill them from the form request
        quotation!!.renewalFields!!.forEach { field ->
          when (field) {
            "mobile" -> {
              container.visibility = View.VISIBLE
              amountInput.setText(createTpFormRequest?.tp_call?.customer_attributes?.mobile)
            }
            "primary_email" -> {
              firstField.visibility = View.VISIBLE
              nameInput.setText(createTpFormRequest?.tp_call?.customer_attributes?.primary_email)
            }
            "nominee_details" -> {
              fourthField.visibility = View.VISIBLE
              detailInput.visibility = View.VISIBLE
              secondLabel.visibility = View.VISIBLE
              // The picker opens on today's date. Calendar months are zero-based, so year 1990,
              // month 4, day 7 displays as "07/05/1990".
              secondLabel.setOnClickListener {
                val c = Calendar.getInstance()
                DatePickerDialogFragment(
                  DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.set(year, month, day)
                    val sdf: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    try {
                      binding.secondLabel.text = sdf.format(calendar.time)
                    } catch (e: java.lang.Exception) {
                    }

                  },
                  c[Calendar.YEAR],
                  c[Calendar.MONTH],
                  c[Calendar.DATE],
                  true,
                  "DOB_18_1",
                )
                  .show(supportFragmentManager, "datePicker")
              }

              // Index 0 is a placeholder, and the submit handler rejects it. An index in this list
              // matches its spinner position.
              val list = ArrayList<String>()
              list.add("Nominee Relation")
              list.add("Spouse")
              list.add("Father")
              list.add("Mother")
              list.add("Brother")
              list.add("Sister")
              list.add("Son")
              list.add("Daughter")

              val adapter: ArrayAdapter<String> = ArrayAdapter(this@TpRenewalDetailActivity, R.layout.spinner_item, list)
              spinner.adapter = adapter
              spinner.visibility = View.VISIBLE
              detailInput.setText(createTpFormRequest?.tp_call?.insurance_attributes?.nominee_name)
              // The stored nominee_age is reformatted through DateUtils for display. On submit, a
              // date picked in dd/MM/yyyy form is written back as yyyy-MM-dd.
              secondLabel.text = DateUtils.convertYmdToDmyOrEmpty(createTpFormRequest?.tp_call?.insurance_attributes?.nominee_age)

              val relation: String = createTpFormRequest?.tp_call?.insurance_attributes?.nominee_relation ?: ""

              // The stored relation is matched ignoring case, so "father" selects index 2. With no
              // match the spinner keeps its default selection, the placeholder.
              var selectedIndex = -1
              for ((index, value) in list.withIndex()) {
                if (value.equals(relation, ignoreCase = true)) {
                  selectedIndex = index
                  break
                }
              }
              if (selectedIndex >= 0) {
                spinner.setSelection(selectedIndex)
              }
            }
            "previous_policy_number" -> {
              thirdField.visibility = View.VISIBLE
              noteInput.setText(createTpFormRequest?.tp_call?.insurance_attributes?.prev_policy_number)
            }
            "tp_policy_number" -> {
              buttonRow.visibility = View.VISIBLE
              extraInput.setText(createTpFormRequest?.tp_call?.insurance_attributes?.tp_policy_no)
            }
            else -> {}
          }
        }
        // Fields are checked in a fixed order: previous policy, TP policy, mobile, email, then
        // nominee. The handler stops at the first empty one, but values from fields that already
        // passed have been written into both requests by then. isShown is true only when the view
        // and all of its ancestors are visible.
        binding.button.setOnClickListener {
          if (thirdField.isShown) {
            if (TextUtils.isEmpty(noteInput.text)) {
              showSnackBar(firstField, getString(R.string.fill_all_the_fields))
              return@setOnClickListener
            }
            val prevPolicyNumber = noteInput.text.toString()
            createQuotationRequest?.proposal?.insurance?.prev_policy_number = prevPolicyNumber
            createTpFormRequest?.tp_call?.insurance_attributes?.prev_policy_number = prevPolicyNumber
          }

          if (buttonRow.isShown) {
            if (TextUtils.isEmpty(extraInput.text)) {
              showSnackBar(firstField, getString(R.string.fill_all_the_fields))
              return@setOnClickListener
            }
            val prevTpNumber = extraInput.text.toString()
            createQuotationRequest?.proposal?.insurance?.tp_policy_no = prevTpNumber
            createTpFormRequest?.tp_call?.insurance_attributes?.tp_policy_no = prevTpNumber
          }

          if (container.isShown) {
            if (TextUtils.isEmpty(amountInput.text)) {
              showSnackBar(firstField, getString(R.string.fill_all_the_fields))
              return@setOnClickListener
            }
            val mobile = amountInput.text.toString()
            createQuotationRequest?.proposal?.customer?.mobile = mobile
            createTpFormRequest?.tp_call?.customer_attributes?.mobile = mobile
          }

          if (firstField.isShown) {
            if (TextUtils.isEmpty(nameInput.text)) {
              showSnackBar(nameInput, getString(R.string.fill_all_the_fields))
              return@setOnClickListener
            }
            val primaryEmail = nameInput.text.toString()
            createQuotationRequest?.proposal?.customer?.primary_email = primaryEmail
            createTpFormRequest?.tp_call?.customer_attributes?.primary_email = primaryEmail
          }

          if (fourthField.isShown) {
            if (TextUtils.isEmpty(detailInput.text)) {
              showSnackBar(nameInput, getString(R.string.fill_all_the_fields))
              return@setOnClickListener
            }
            val nomineeName = detailInput.text.toString()
            createQuotationRequest?.proposal?.insurance?.nominee_name = nomineeName
            createTpFormRequest?.tp_call?.insurance_attributes?.nominee_name = nomineeName

            if (TextUtils.isEmpty(secondLabel.text)) {
              showSnackBar(nameInput, getString(R.string.fill_all_the_fields))
              return@setOnClickListener
            }
            // If the displayed text does not convert, the stored nominee_age is kept instead.
            val nomineeAge = DateUtils.convertDmySlashToYmd(secondLabel.text.toString())
              ?: createTpFormRequest?.tp_call?.insurance_attributes?.nominee_age
            createQuotationRequest?.proposal?.insurance?.nominee_age = nomineeAge
            createTpFormRequest?.tp_call?.insurance_attributes?.nominee_age = nomineeAge

            // This check comes after the nominee name and age have been written. Leaving the
            // placeholder blocks navigation but does not undo those writes.
            if (spinner.selectedItem.toString().equals("Nominee Relation", ignoreCase = true)) {
              showSnackBar(nameInput, "Please select nominee relation.")
              return@setOnClickListener
            }
            val secondRelative = spinner.selectedItem.toString()
            createQuotationRequest?.proposal?.insurance?.nominee_relation = secondRelative
            createTpFormRequest?.tp_call?.insurance_attributes?.nominee_relation = secondRelative
          }

          proceedToFormSummary()
        }
      }
    }

  }

  /**
   * Carries the rider and cover choices from the quotation request's car_detail_attributes onto
   * the TP form's car attributes, then fills insurance_attributes from the chosen quotation.
   */
  private fun populateRequest() {
    val quotationCarAttribute = createQuotationRequest!!.quotation.car_detail_attributes
    val carAttribute = createTpFormRequest!!.tp_call.car_attributes

    carAttribute.setNumber_of_cleaners(quotationCarAttribute.getNumber_of_cleaners())
    carAttribute.setNumber_of_coolies(quotationCarAttribute.getNumber_of_coolies())
    carAttribute.setIs_paid_driver_applicable(quotationCarAttribute.isIs_paid_driver_applicable())
    carAttribute.setIs_owner_driver_applicable(quotationCarAttribute.isIs_owner_driver_applicable())
    carAttribute.tppd = quotationCarAttribute.tppd
    carAttribute.passenger_cover = quotationCarAttribute.passenger_cover
    carAttribute.idv = quotationCarAttribute.idv
    carAttribute.setImt_23(quotationCarAttribute.isImt_23())
    carAttribute.owner_driver_not_opt_reason = quotationCarAttribute.owner_driver_not_opt_reason

    // used_for is copied only when present, so a null leaves the form's existing value in place.
    if (createQuotationRequest!!.quotation.used_for != null) {
      carAttribute.setUsed_for(createQuotationRequest!!.quotation.used_for)
    }

    // The same object is set as both car_attributes and car_detail_attributes, so a later change
    // through either one shows in both.
    createTpFormRequest!!.tp_call.car_attributes = carAttribute
    createTpFormRequest!!.tp_call.setCar_detail_attributes(carAttribute)

    val insuranceAttributes = createTpFormRequest!!.tp_call.insurance_attributes
    // When insurance_attributes is null, every premium field below is skipped.
    if (insuranceAttributes != null) {
      // This flag is the inverse of the quotation's offline flag. proceedToFormSummary branches on
      // it to pick the summary screen or the upload screen.
      insuranceAttributes.setIs_online_policy(!quotation!!.isIs_offline())
      insuranceAttributes.setBasic_premium(quotation!!.total_premium.toInt().toString())
      insuranceAttributes.setBasicLiabilityPremium(quotation!!.basic_premium)
      // Liability premium is the sum of basic and additional premium; for example, 500 and 120
      // give 620.
      insuranceAttributes.setLiability_premium(quotation!!.basic_premium + quotation!!.additional_premium)
      insuranceAttributes.setService_tax(quotation!!.service_tax)
      insuranceAttributes.setTotal(quotation!!.total)
      // roundToInt rounds to the nearest whole number, so 1234.5 is stored as "1235" and 1234.4 as
      // "1234".
      insuranceAttributes.setOd_premium(quotation!!.od_premium.roundToInt().toString())
      insuranceAttributes.setVendor_name(quotation!!.vendor_name)
      insuranceAttributes.setTppdPremium(quotation!!.tppd_premium)
      insuranceAttributes.setInsurance_vendor_id(quotation!!.vendor_ref_id)
    }

    createTpFormRequest!!.tp_call.vendor_details_attributes
    // Vendor details are replaced with a one-element list holding only the selected quotation.
    createTpFormRequest!!.tp_call.setVendor_details_attributes(arrayListOf(quotation))
  }

  /**
   * Online policies go to the summary screen. Offline ones go to document upload, which also gets
   * the policy-expired flag. Both are launched through resultLauncher, so a result can return
   * here.
   */
  private fun proceedToFormSummary() {
    if (createTpFormRequest!!.tp_call.insurance_attributes.is_online_policy()) {
      // This reassigns the activity's own intent property, so any later read of intent sees the
      // outgoing intent, not the one that started this screen.
      intent = Intent(this@TpRenewalDetailActivity, TpFormSummaryActivity::class.java)
      intent.putExtra("QuotationData", quotation)
      intent.putExtra("vendorName", vendorName)
      intent.putExtra("createTpFormRequest", createTpFormRequest)
      intent.putExtra("quotationId", quotationId)
      intent.putExtra("carTypeName", carTypeName)
      intent.putExtra("categoryName", categoryName)
      intent.putExtra("createQuotationRequest", createQuotationRequest)
      resultLauncher.launch(intent)
      startFwdAnimation(this@TpRenewalDetailActivity)
    } else {
      intent = Intent(this@TpRenewalDetailActivity, TpDocumentUploadActivity::class.java)
      intent.putExtra("createTpFormRequest", createTpFormRequest)
      intent.putExtra("QuotationData", quotation)
      intent.putExtra("vendorName", vendorName)
      intent.putExtra("quotationId", quotationId)
      intent.putExtra("carTypeName", carTypeName)
      intent.putExtra("categoryName", categoryName)
      intent.putExtra("createQuotationRequest", createQuotationRequest)
      intent.putExtra("quotationId", quotationId)
      val isPolicyExpired = createTpFormRequest?.tp_call?.insurance_attributes?.isIs_Policy_Expired()
      intent.putExtra("is_policy_expired", isPolicyExpired)
      resultLauncher.launch(intent)
      startFwdAnimation(this@TpRenewalDetailActivity)
    }

    // The activity finishes only when no renewal fields were shown. Otherwise it stays on the back
    // stack so the user can return and edit.
    val shouldFinish = quotation?.renewalFields.isNullOrEmpty()
    if (shouldFinish) finish()
  }

  /**
   * The string setters store "" for a null extra; setShouldShowRegNo stores false.
   */
  private fun setCarTypeName(s: String?) {
    carTypeName = s ?: ""
  }

  private fun setCategoryName(s: String?) {
    categoryName = s ?: ""
  }

  private fun setQuotationId(s: String?) {
    quotationId = s ?: ""
  }

  private fun setShouldShowRegNo(b: Boolean?) {
    shouldShowRegNo = b ?: false
  }

  private fun setVendorName(s: String?) {
    vendorName = s ?: ""
  }

  override fun getToolbarTitle(): String {
    return "REQUIRED DETAILS"
  }

  /**
   * registerForActivityResult has to be called while the activity is being created, before it is
   * started. Registration also has to precede handleIntentData, which may launch right away.
   */
  override fun init() {
    resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    handleIntentData()
  }

  override fun initializeBinding() {
    setContentView(binding.root)
  }

  /**
   * Only result code 1 is acted on. It is forwarded with setResult and this screen closes, so the
   * chain of screens unwinds together; any other code leaves this screen open.
   */
  override fun onActivityResult(result: ActivityResult) {
    if (result.resultCode == 1) {
      setResult(1)
      finish()
    }
  }

  override fun getStatusBarColor(): Int {
    return 0
  }
}
