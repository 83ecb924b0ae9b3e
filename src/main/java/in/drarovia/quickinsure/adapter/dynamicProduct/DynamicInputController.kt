/*
 * Builds an Epoxy form from a list of DynamicFields and keeps the user's answers in `values`,
 * keyed by each field's `value` string. On the first build each answer is seeded from a
 * JsonDataBinder over `data`. Input listeners, the date picker and the search bottom sheet write
 * into `values` and call requestModelBuild, so each redraw comes from that map. Address fields
 * keep a separate RegistrationAddress object per key in `addressValues`. Nothing reaches the
 * binder until validateAndSetData or setDataWithoutValidation copies every field's answer into it.
 */
package `in`.drarovia.quickinsure.adapter.dynamicProduct

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import app.base.hilt.SelectionBottomSheet
import app.databinding.JsonDataBinder
import app.epoxy.models.AddressEpoxyModel
import app.epoxy.models.HorizontalFieldEpoxyBinding
import app.epoxy.models.HorizontalFieldLeftEpoxyBinding
import app.epoxy.models.HorizontalHeaderEpoxyModel
import app.epoxy.models.PrimaryButtonEpoxyModel
import app.epoxy.models.TextClickEpoxyModel
import app.epoxy.models.TextInputEpoxyModel
import app.epoxy.models.VendorDetailsEpoxyModel
import app.util.AppUtils
import app.util3.convertDateFormat
import app.util3.addYears as defaultEndDate
import app.util3.minusYears as defaultStartDate
import app.util3.formatDate
import app.util3.getJsonString
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.add.QuoteBasicInfo
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicFields
import `in`.drarovia.quickinsure.model.dynamicProducts.SearchTextResponse
import `in`.drarovia.quickinsure.model.health.RegistrationAddress
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response as ApiResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import resource.Resource

/**
 * A null or empty `fields` list makes every method a no-op, and validateAndSetData then returns
 * true.
 */
class DynamicInputController(private val fields: ArrayList<DynamicFields>?, val data: JsonObject, val mActivity: BaseToolbarActivity) : EpoxyController() {

    /**
     * Set by an address field's pincode click to that field's key, just before the activity's
     * pincode launcher starts.
     */
    var addressKey: String? = null
    /**
     * Fields whose `value` is null all share the "" key, so they overwrite one another's answers.
     */
    val values = HashMap<String, String>()
    /**
     * resolve and resolveTemplate read from `data` through this binder, and bind writes answers
     * back into it.
     */
    val dataBinding = JsonDataBinder(data)
    /**
     * The same address object is reused across rebuilds, so edits made to it are kept until
     * validation binds it.
     */
    val addressValues = HashMap<String, RegistrationAddress>()
    /**
     * Each watcher is created once per key and reused, so a rebuild never adds a second watcher to
     * the same field.
     */
    val watchers = HashMap<String, TextWatcher>()

    /**
     * A cached answer wins over the template, so the template is resolved only while a key has no
     * entry yet. Edits made through listeners therefore survive later rebuilds.
     */
    override fun buildModels() {
        if (fields != null && fields.isNotEmpty()) {
            for (field in fields) {
                val value = field.value ?: ""
                var absValue = values[value]
                if (absValue == null) {
                    absValue = dataBinding.resolveTemplate(field.value ?: "")
                }
                // Caching here, before the type check, means a field with a null type still gets
                // its resolved value stored.
                values.put(field.value ?: "", absValue!!)
                val type = field.type ?: continue
                when (type) {
                    "h_field_left" -> {
                        // A blank resolved value drops the row from the form entirely.
                        if (!values[field.value].isNullOrBlank()) {
                            // The header goes to setHint and the resolved value to setKey, which
                            // is the opposite of the h_field branch.
                            HorizontalFieldLeftEpoxyBinding().setId(field.value ?: (field.header ?: field.hashCode().toString())).setHint(field.header).setKey(values[field.value]).setValue(field.hint).setContext4(mActivity).addTo(this)
                        }
                    }
                    "spinner" -> {
                        // Picking an option stores it as the answer and triggers a rebuild, so the
                        // new choice shows at once.
                        TextClickEpoxyModel().text(field.value ?: field.hashCode().toString()).setChangeListener { s ->
                            values.put(field.value ?: "", s ?: "")
                            requestModelBuild()
                        }.setHeader(field.header ?: "").hint(field.hint ?: "").options(field.options).setCurrentValue(values[field.value]).context(mActivity).addTo(this)
                    }
                    "vendor_details" -> {
                        // First tries `value` itself as QuoteBasicInfo JSON. If that fails or has
                        // a blank vendor, the resolved binding (or "@{vendor_detail}" when `value`
                        // is null) is stringified and parsed instead. A second failure leaves
                        // `info` null.
                        val quoteInfo = runCatching { Gson().fromJson(field.value ?: "", QuoteBasicInfo::class.java) }.getOrNull()
                        var info = quoteInfo
                        if (info?.vendor.isNullOrBlank()) {
                            val s = dataBinding.resolve(field.value ?: "@{vendor_detail}").toString()
                            info = runCatching { Gson().fromJson(s, QuoteBasicInfo::class.java) }.getOrNull()
                        }
                        VendorDetailsEpoxyModel().text(field.hashCode().toString()).setVendorDetails(info).addTo(this)
                    }
                    "h_header" -> HorizontalHeaderEpoxyModel().setHeader(field.header).setId(field.value ?: (field.header ?: field.hashCode().toString())).addTo(this)
                    "primary_button" -> {
                        // The resolved value is passed as the button's margin rather than shown as
                        // text.
                        PrimaryButtonEpoxyModel().setId(field.hashCode().toString()).setMargin(absValue).setClickListener(field.clickListener).setEnabled3(true).setText(field.hint).addTo(this)
                    }
                    "hidden" -> values.put(field.value ?: "", field.options?.getOrNull(0) ?: "")
                    "address" -> {
                        val button = View.OnClickListener { v ->
                            addressKey = field.value
                            // The launch is sent with 101, and `addressKey` records which address
                            // field asked for it.
                            mActivity.customPincodeLauncher.launch(101)
                        }
                        // Lookup order is the cached address object, then an address parsed from
                        // the stored JSON, then a new blank address. Whichever one is used is
                        // kept in `addressValues`.
                        var registrationAddress = addressValues[field.value ?: ""]
                        if (registrationAddress == null) {
                            // Only the cached string is tried here, which on the first build is
                            // the resolved template. If it is not address JSON, parsing fails and
                            // a blank address follows.
                            registrationAddress = runCatching { Gson().fromJson(values[field.value], RegistrationAddress::class.java) }.getOrNull()
                        }
                        if (registrationAddress == null) {
                            registrationAddress = RegistrationAddress()
                        }
                        addressValues.put(field.value ?: "", registrationAddress)
                        // The current hashCode is passed alongside the same object on each build.
                        AddressEpoxyModel().text(field.value ?: field.hashCode().toString()).setOnPincodeClick(button).address(registrationAddress).setAddressHash(registrationAddress.hashCode()).addTo(this)
                    }
                    "search_text" -> {
                        val clickListener = View.OnClickListener { v -> performSearch(field) }
                        TextClickEpoxyModel().text(field.value ?: field.hashCode().toString()).setOnClickListener(clickListener).setHeader(field.header ?: "").hint(field.hint ?: "").setCurrentValue(values[field.value]).addTo(this)
                    }
                    "date" -> {
                        val clickListener = View.OnClickListener { v -> onDateClicked(field) }
                        // Answers are stored as dd-MM-yyyy and shown as dd-MMM-yyyy. For example,
                        // "05-03-2024" displays as "05-Mar-2024" under an English locale.
                        TextClickEpoxyModel().text(field.value ?: field.hashCode().toString()).setOnClickListener(clickListener).setHeader(field.header ?: "").hint(field.hint ?: "").setCurrentValue(convertDateFormat(values[field.value], "dd-MM-yyyy", "dd-MMM-yyyy")).addTo(this)
                    }
                    "radio" -> {
                        // Normalises the stored value: "yes" and "true" in any case count as Yes.
                        // Anything else, including null, is stored back as "false".
                        val selected = if ("true".equals(values[field.value], true) || "yes".equals(values[field.value], true)) "Yes" else "No"
                        // This rewrites the cache every build. For example, "YES" becomes "true",
                        // while "1" or a missing value becomes "false".
                        values.put(field.value ?: "", if ("Yes" == selected) "true" else "false")
                        TextClickEpoxyModel().text(field.value ?: field.hashCode().toString()).setChangeListener { s ->
                            values.put(field.value ?: "", if ("yes".equals(s, true)) "true" else "false")
                            requestModelBuild()
                        }.setHeader(field.header ?: "").hint(field.hint ?: "").options(arrayListOf("No", "Yes")).setCurrentValue(selected).context(mActivity).addTo(this)
                    }
                    "h_field" -> {
                        if (!values[field.value].isNullOrBlank()) {
                            // The header goes to setKey and the resolved value to setHint.
                            HorizontalFieldEpoxyBinding().setId(field.value ?: (field.header ?: field.hashCode().toString())).setKey(field.header).setHint(values[field.value]).setValue(field.hint).setContext3(mActivity).addTo(this)
                        }
                    }
                    "number", "text" -> {
                        // One watcher per field key, reused across model rebuilds
                        var w = watchers[field.value ?: ""]
                        if (w == null) {
                            // The watcher only updates `values` and never requests a rebuild.
                            // Typed text stays in the view and is read back from the map at the
                            // next build or at validation.
                            w = object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                    if (s != null) {
                                        val str = s.toString()
                                        if (str != null) {
                                            values.put(field.value ?: "", str)
                                        }
                                    }
                                }

                                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                                }
                            }
                        }
                        watchers.put(field.value ?: "", w)
                        // A field typed "number" gets a numeric keyboard; every other type here,
                        // including "text", gets plain text input.
                        TextInputEpoxyModel().text(field.value ?: field.hashCode().toString()).setHeader(field.header ?: "").hint(field.hint ?: "").setCurrentValue(values[field.value] ?: "").inputType(if ("number" == field.type) android.text.InputType.TYPE_CLASS_NUMBER else android.text.InputType.TYPE_CLASS_TEXT).textWatcher(watchers[field.value ?: ""]!!).addTo(this)
                    }
                }
            }
        }
    }

    /**
     * A null `value` throws at the `!!`, and that error, like any other in the setup, is caught
     * and shown as a failed-selection snackbar.
     */
    private fun onDateClicked(fields: DynamicFields) {
        try {
            val validation = fields.validation
            val v = values[fields.value!!]
            val startDate: Calendar?
            val endDate: Calendar?
            if (validation?.date_validation_type != null && validation.date != null) {
                startDate = validation.getStartDate()
                endDate = validation.getEndDate()
            } else {
                startDate = defaultStartDate(100)
                endDate = defaultEndDate(100)
            }
            // The picker opens on the stored answer, or on today's date when the answer is empty.
            val defaultDate = if (v == null || v.isBlank()) formatDate(GregorianCalendar(), "dd-MM-yyyy") else v
            AppUtils.showDatePickerWithCallback(
                mActivity,
                defaultDate,
                startDate,
                endDate,
                "dd-MM-yyyy",
                false,
                fields.header
            ) { dateStr ->
                if (dateStr != null && !dateStr.isBlank()) {
                    values.put(fields.value!!, dateStr)
                    requestModelBuild()
                }
            }
        } catch (e: Exception) {
            mActivity.showSnackBar(R.string.failed_select)
        }
    }

    /**
     * Static options skip the network. Otherwise `suggestParams` describes a request whose results
     * feed the same bottom sheet. With neither, the tap does nothing.
     */
    private fun performSearch(fields: DynamicFields) {
        mActivity.lifecycleScope.launch {
            if (!fields.options.isNullOrEmpty()) {
                showSearchFragment(fields, fields.options)
            } else {
                fields.suggestParams?.let {
                    val client = ApiClient.createClient(mActivity, true)
                    val builder = Request.Builder()
                    // "**term**" is sent empty; keys starting with "@" come from entered values or bound data
                    builder.method(it.method!!, it.createRequestBody { key ->
                        if (key == "**term**") {
                            ""
                        } else if (key.startsWith("@")) {
                            // A key already answered in the form wins over the bound data for the
                            // same template.
                            values[key] ?: dataBinding.resolve(key)
                        } else {
                            key
                        }
                    })
                    val url = dataBinding.resolveTemplate(it.url)
                    // Only a missing "http" prefix triggers the base URL, so "https" addresses are
                    // used as given. For example, "search/city" becomes ApiClient.baseUrl() +
                    // "search/city".
                    val requestUrl = if (!url.startsWith("http")) ApiClient.baseUrl() + url else url
                    val urlBuilder = requestUrl.toHttpUrl().newBuilder()
                    val params = it.queryParams
                    val keys = params?.keys
                    if (keys != null) {
                        for (key in keys) {
                            var p = params!![key]
                            if (p != null) {
                                // A value starting with "@{" is looked up in `values` first, using
                                // the whole template as the key as buildModels does. Otherwise it
                                // is resolved from the binder and stringified. Non-template values
                                // are sent literally.
                                if (p.startsWith("@{")) {
                                    val realKey = p
                                    p = values[realKey]
                                    if (p == null) {
                                        p = getJsonString(dataBinding.resolve(realKey))
                                    }
                                }
                            }
                            // When `p` is null, OkHttp adds the name with no value.
                            urlBuilder.addQueryParameter(key, p)
                        }
                    }
                    builder.url(urlBuilder.build())
                    // The spinner is shown on the main thread and dismissed only after the call
                    // returns and the activity is still alive.
                    mActivity.showActivitySpinner()
                    // The call runs on the IO dispatcher, and control switches back to Main before
                    // any view is touched.
                    CoroutineScope(Dispatchers.IO).launch {
                        val searchTextResponseResource = AuthRepository.executeApiCall {
                            val execute = FirebasePerfOkHttpClient.execute(client.newCall(builder.build()))
                            if (execute.isSuccessful) {
                                // A successful response is parsed into SearchTextResponse, and a
                                // failed one keeps its raw body as an error. The returned
                                // Resource's status then picks the branch below.
                                ApiResponse.success(Gson().fromJson(execute.body?.string(), SearchTextResponse::class.java), execute)
                            } else {
                                ApiResponse.error(execute.body!!, execute)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                                mActivity.dismissActivitySpinner()
                                when (searchTextResponseResource.status) {
                                    Resource.ResourceStatus.SUCCESS -> {
                                        // An empty or missing result list is reported as "no
                                        // results" instead of opening an empty sheet.
                                        if (!searchTextResponseResource.data?.data.isNullOrEmpty()) {
                                            showSearchFragment(
                                                fields,
                                                searchTextResponseResource.data?.data
                                            )
                                        } else {
                                            mActivity.showSnackBar(mActivity.window?.decorView, mActivity.getString(R.string.no_results))
                                        }
                                    }
                                    Resource.ResourceStatus.ERROR -> {
                                        // The error message from the Resource is shown as is.
                                        mActivity.showSnackBar(mActivity.window?.decorView, searchTextResponseResource.error.message)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun showSearchFragment(fields: DynamicFields, options: List<String>?) {
        // Nothing is shown for an empty option list or when the activity is finishing or
        // destroyed.
        if (!options.isNullOrEmpty() && !mActivity.isFinishing && !mActivity.isDestroyed) {
            // The chosen option becomes the field's answer, and the form rebuilds to display it.
            SelectionBottomSheet.Factory.newInstance(fields, options) { v ->
                values.put(fields.value ?: "", v ?: "")
                requestModelBuild()
            }.show(mActivity.supportFragmentManager, "search_fragment")
            // A new observer is added for each sheet shown. On the next pause it dismisses any
            // sheet tagged "search_fragment" and then removes itself.
            mActivity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        try {
                            val findFragmentByTag = mActivity.supportFragmentManager.findFragmentByTag("search_fragment")
                            if (findFragmentByTag != null) {
                                val dialog = findFragmentByTag as? SelectionBottomSheet
                                dialog?.dismiss()
                            }
                            mActivity.lifecycle.removeObserver(this)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }

    /**
     * Fields are checked in list order. Each valid field is bound before the next one is checked,
     * so a failure leaves earlier fields already written to the binder. The failure shows the
     * field's failure_message or "Please enter proper " plus its header, then returns false.
     */
    fun validateAndSetData(): Boolean {
        if (fields != null && !fields.isEmpty()) {
            for (field in fields) {
                var absValue = values[field.value]
                if (absValue == null) {
                    // A field never cached in `values` falls back to its bound value as a string.
                    absValue = getJsonString(dataBinding.resolve(field.value))
                }
                val validation = field.validation
                if (validation != null) {
                    // The address object, if any, is passed so address validation can check its
                    // parts.
                    if (!validation.validate(absValue, addressValues.get(field.value ?: ""))) {
                        mActivity.showSnackBar(mActivity.window?.decorView, field.failure_message ?: ("Please enter proper " + field.header))
                        return false
                    }
                }
                val type = field.type
                if ("address" == type) {
                    // Address fields bind the cached RegistrationAddress object, or the raw bound
                    // value when none exists.
                    dataBinding.bind(field.value ?: "", addressValues[field.value] ?: dataBinding.resolve(field.value))
                } else if ("radio" == type) {
                    val lowerCase = absValue.lowercase(Locale.ROOT)
                    // The same rule as buildModels applies: "yes" or "true" in any case binds
                    // "true", and anything else binds "false".
                    dataBinding.bind(field.value ?: "", if ("yes" == lowerCase || "true" == lowerCase) "true" else "false")
                } else {
                    dataBinding.bind(field.value ?: "", absValue)
                }
            }
        }
        return true
    }

    /**
     * Uses the same binding rules as validateAndSetData but skips every validation, so all fields
     * are always written.
     */
    fun setDataWithoutValidation() {
        if (fields != null && !fields.isEmpty()) {
            for (field in fields) {
                var absValue = values[field.value]
                if (absValue == null) {
                    absValue = getJsonString(dataBinding.resolve(field.value))
                }
                val type = field.type
                if ("address" == type) {
                    dataBinding.bind(field.value ?: "", addressValues[field.value] ?: dataBinding.resolve(field.value))
                } else if ("radio" == type) {
                    val lowerCase = absValue.lowercase(Locale.ROOT)
                    dataBinding.bind(field.value ?: "", if ("yes" == lowerCase || "true" == lowerCase) "true" else "false")
                } else {
                    dataBinding.bind(field.value ?: "", absValue)
                }
            }
        }
    }
}
