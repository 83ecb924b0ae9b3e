/*
 * Runs server-defined action chains for dynamic product screens. handleActionList copies the
 * actions into a queue, and processActions pops one action at a time and dispatches it on its
 * action_type. Only api_call (after a successful response with a body, or at once when no call is
 * built) and download pass the remaining queue back into processActions, so every other action
 * ends the chain. A JsonObject of form data travels along the chain and may be replaced or updated
 * by API responses. Screens are looked up in the GlobalData cache and fetched per product when
 * missing.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.dynamicProduct.DynamicInputActivity
import `in`.drarovia.quickinsure.activity.dynamicProduct.DynamicPremiumDetails
import `in`.drarovia.quickinsure.activity.dynamicProduct.DynamicQuotesActivity
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.ApiParams
import `in`.drarovia.quickinsure.model.dynamicProducts.ActionDescription
import `in`.drarovia.quickinsure.model.dynamicProducts.ActionsResponse
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicScreen
import `in`.drarovia.quickinsure.model.dynamicProducts.FetchScreensResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel

import java.security.InvalidKeyException
import java.util.LinkedList

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonObject

import app.download.DownloadController
import androidx.activity.result.ActivityResultLauncher

import app.util3.showShortToast

import api.ApiClient
import app.databinding.JsonDataBinder
import resource.Resource.ResourceStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DynamicActionHandler {
    /**
     * Entry point for an action list. A null or empty list does nothing, and the JSON is not
     * logged in that case.
     */
    fun handleActionList(
        actionList: ArrayList<ActionDescription>?,
        json: JsonObject?,
        activity: BaseToolbarActivity?,
        productSlug: String
    ) {
        if (actionList?.isNotEmpty() == true) {
            // The list is copied into a LinkedList because processActions consumes it with pop, so
            // the caller's list is left intact.
            val list = LinkedList<ActionDescription>(actionList)
            Logger.log(json?.toString() ?: "")
            processActions(list, json, activity, productSlug)
        }
    }

    /**
     * Handles one action and decides whether the chain goes on. For example, with [api_call,
     * screen], the api_call is popped here and the screen action is popped only after the call
     * succeeds. A missing action_type or an unknown type silently stops the chain.
     */
    private fun processActions(
        list: LinkedList<ActionDescription>,
        json: JsonObject?,
        activity: BaseToolbarActivity?,
        productName: String
    ) {
        if (list.isEmpty()) return
        val nextAction = list.pop()
        val type = nextAction.action_type ?: return
        // Screen actions always receive a JSON string, so a null json becomes an empty object
        // literal rather than a missing extra.
        val jsonStr = if(json != null) json.toString() else "{}"
        // Only api_call and download receive the queue and continue it; share also receives the
        // queue, but shareText does not continue it. Every other branch drops whatever actions
        // remain.
        when (type) {
            "screen" -> openScreen(
                nextAction.screen_id,
                productName,
                activity,
                Bundle().apply {
                    // Passing finishActivityLauncher means the next screen is launched for a
                    // result through that launcher; screen_no_finish below starts it without one.
                    putString("data", jsonStr)
                },
                activity?.finishActivityLauncher
            )

            "screen_no_finish" -> openScreen(
                nextAction.screen_id,
                productName,
                activity,
                Bundle().apply {
                    putString(
                        "data",
                        jsonStr
                    )
                }
            )

            "submit" ->  submitQuotation(json ?: return, activity, productName)

            "share" -> shareText(
                json,
                activity,
                productName,
                list,
                nextAction.share_string
            )

            "go_back" -> {
                // go_back only sets a result for the current activity; it does not finish it.
                activity ?: return
                val intent = Intent()
                val b = Bundle()

                // If Gson serialization throws, the result falls back to an empty object so the
                // receiver always finds a string under "data".
                val str = try {
                    Gson().toJson(json)
                } catch (e: Throwable) {
                    null
                }
                b.putString("data", str ?: "{}")
                // The string sits inside a Bundle that is itself stored under the extra key
                // "data", so the receiver must read the Bundle first.
                intent.putExtra("data", b)
                activity.setResult(Activity.RESULT_FIRST_USER, intent)
            }

            "finish" -> {
                // Unlike go_back, no result intent is attached here; only the result code is set.
                activity?.setResult(Activity.RESULT_FIRST_USER)
                activity?.finish()
            }

            "api_call" -> runApiCall(
                json,
                activity,
                productName,
                list,
                nextAction.api_params
            )

            "get_quotes" -> fetchQuotes(json ?: return, activity, productName)
            "download" -> downloadFile(json, activity, productName, list, nextAction.url)
            "action_api_call" -> runActionApiCall(
                json,
                activity,
                productName,
                nextAction.api_params
            )
        }
    }

    /**
     * Fills the share template from the JSON and opens the system chooser. The resolved text is
     * used both as the message and as the chooser title. Nothing happens when the activity is gone
     * or finishing.
     */
    private fun shareText(
        json: JsonObject?,
        activity: BaseToolbarActivity?,
        productName: String,
        list: LinkedList<ActionDescription>,
        shareString: String?
    ) {
        if(activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val share = JsonDataBinder(json).resolveTemplate(shareString)

        try {
            shareIntent.putExtra(Intent.EXTRA_TEXT, share)
            activity.startActivity(Intent.createChooser(shareIntent, share))
        } catch (e: Exception) {
            // Any failure to start the chooser, including no matching app, ends in this toast
            // instead of a crash.
            Toast.makeText(activity, "WhatsApp not found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fetches the product's screens and, once they arrive, opens the requested screen. It always
     * returns null, because the result is delivered asynchronously through the LiveData observer.
     * A null or blank productName does nothing.
     */
    private fun loadScreensForProduct(
        screenId: String?,
        productName: String?,
        context: Context,
        bundle: Bundle?
    ): DynamicScreen? {
        val activity = context as? BaseToolbarActivity
        if (activity == null || activity.isFinishing || activity.isDestroyed) return null
        if (productName != null) {
            if (!productName.isBlank()) {
                val viewModel = ViewModelProvider(activity).get(UtilsViewModel::class.java)
                val res = viewModel.getScreensForProduct(GlobalData.getInstance().userPrefs, productName)
                // The observer is bound to the activity's lifecycle, so it stops when the activity
                // is destroyed.
                res.observe(activity){
                    when(it.status){
                        ResourceStatus.LOADING -> activity.showActivitySpinner()

                        ResourceStatus.SUCCESS ->{
                            activity.dismissActivitySpinner()

                            val screens = (it.data as FetchScreensResponse?)?.data
                            if (screens?.screens?.isNotEmpty() == true) {

                                // merged set is built but the fetched screens are what gets saved
                                val set = HashSet<DynamicScreen>(GlobalData.getInstance().screens)
                                set.removeAll(screens.screens)
                                set.addAll(screens.screens)
                                // The fetched screens are stored with their version, and a missing
                                // version is stored as an empty string.
                                GlobalData.getInstance()
                                    .saveScreens(screens.screens, productName, screens.version ?: "")

                                // The screen is opened only if the fresh list contains its id.
                                // This prevents openScreen from falling back to this method again
                                // and looping. The launcher is not forwarded, so a screen reached
                                // this way is started with startActivity.
                                if (screens.screens?.any { screenId == it.id } == true) {
                                    openScreen(screenId, productName, activity, bundle)
                                }
                            }
                        }

                        // On error the spinner is dismissed and the message is shown, and no
                        // screen is opened.
                        ResourceStatus.ERROR -> {
                            showShortToast(it.error.message, activity)
                            activity.dismissActivitySpinner()
                        }

                        else -> {}
                    }
                }
            }
        }
        return null
    }

    /**
     * Opens a cached screen by id and passes the bundle, screen id and product slug as extras. If
     * the id is not cached, it fetches the product's screens first. Any exception, including an
     * unknown screen type from createScreenIntent, is logged to Crashlytics and shown as a generic
     * toast.
     */
    fun openScreen(
        screenId: String?,
        productName: String?,
        context: Context?,
        bundle: Bundle? = null,
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        if(context == null) return
        try {
            val screens = GlobalData.getInstance().screens
            val thisScreen = screens.firstOrNull{screenId == it.id}
            if(thisScreen != null) {
                val intent: Intent = createScreenIntent(thisScreen.type, context)
                intent.putExtra("data", bundle)
                intent.putExtra("screen", screenId)
                intent.putExtra("product_slug", productName)
                // The launcher is used when one is given; otherwise the context starts the
                // activity directly.
                launcher?.launch(intent) ?: context.startActivity(intent)
                (context as? BaseToolbarActivity)?.startFwdAnimation(context as Activity)
            } else {
                // screen not cached yet: fetch the product's screens, then open it
                loadScreensForProduct(screenId, productName, context, bundle)
            }
        } catch (e: Exception) {
            val tag = "screenId: $screenId, productSlug: $productName"
            FirebaseCrashlytics.getInstance().run {
                log(tag)
                recordException(e)
            }
            Toast.makeText(context,context.getString(R.string.generic_message),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Maps a screen type to its activity. Types "input", "premium_details" and "quotations" are
     * supported; a null or any other type throws InvalidKeyException, which openScreen catches.
     */
    private fun createScreenIntent(screenType: String?, context: Context): Intent {
        return if(screenType != null) {
            when(screenType){
                "input" -> Intent(
                    context,
                    DynamicInputActivity::class.java
                )
                "premium_details" -> Intent(
                    context,
                    DynamicPremiumDetails::class.java
                )
                "quotations" -> Intent(
                    context,
                    DynamicQuotesActivity::class.java
                )
                else -> throw InvalidKeyException("screen type $screenType not found")
            }
        } else
            throw InvalidKeyException("screen type $screenType not found")
    }

    /**
     * Runs a configured HTTP call and feeds its result into the rest of the chain. When createCall
     * yields null, the next action runs at once on the calling thread.
     */
    private fun runApiCall(
        json: JsonObject?,
        activity: BaseToolbarActivity?,
        productName: String,
        list: LinkedList<ActionDescription>,
        apiParams: ApiParams?
    ) {
        val call = apiParams?.createCall(json, activity)
        if(call == null) {
            processActions(list, json, activity, productName)
        } else {
            activity?.showActivitySpinner()
            CoroutineScope(Dispatchers.IO).launch {
                val it = AuthRepository.executeApiCall {
                    // The OkHttp call is run synchronously on the IO dispatcher and wrapped in a
                    // retrofit2 Response, so that AuthRepository.executeApiCall can turn it into a
                    // Resource with a status.
                    FirebasePerfOkHttpClient.execute(call).run {
                        if (isSuccessful) {
                            retrofit2.Response.success(Gson().fromJson(body?.string(), JsonObject::class.java), this)
                        } else {
                            retrofit2.Response.error(body!!, this)
                        }
                    }
                }

                // The spinner is dismissed before the activity check, and the chain stops if the
                // activity finished while the request was running.
                withContext(Dispatchers.Main) {
                    activity?.dismissActivitySpinner()
                    if (activity == null || activity.isFinishing || activity.isDestroyed){
                        return@withContext
                    }
                    when(it.status){
                        ResourceStatus.SUCCESS -> {
                            val body = it.data
                            // A successful response without a body ends the chain without any
                            // message.
                            if (body == null) {
                                return@withContext
                            }
                            if (apiParams?.response_mapping?.isNotEmpty() == true) {
                                // With response_mapping, selected response fields are merged into
                                // the current JSON, and that merged root becomes the data for the
                                // next actions.
                                val mapped = JsonDataBinder(json)
                                mapped.applyMappings(apiParams.response_mapping, it.data as JsonObject)
                                processActions(
                                    list,
                                    mapped.getRoot(),
                                    activity,
                                    productName
                                )
                            } else {
                                // Without mappings, the response object replaces the form JSON for
                                // the rest of the chain.
                                processActions(list, it.data as JsonObject, activity, productName)
                            }
                        }
                        // An error shows a snackbar and drops the remaining actions.
                        ResourceStatus.ERROR -> activity.showSnackBar(it.error.message)
                        else -> return@withContext
                    }
                }
            }
        }
    }

    /**
     * Submits the form as a lead. A missing or non-primitive quotation_id is sent as an empty
     * string, and the reply is shown in an alert dialog with a default thank-you text when the
     * server gives no message.
     */
    private fun submitQuotation(json: JsonObject, activity: BaseToolbarActivity?, productName: String) {
        val quotationId = try {
            json.get("quotation_id").asJsonPrimitive.asString
        }catch (ignored:Throwable){ null }
        val qId = quotationId ?: ""
        activity?.showActivitySpinner()
        CoroutineScope(Dispatchers.IO).launch {
            val leadResult = AuthRepository.executeApiCall {
                ApiClient.getApiService().submitLead(productName, qId, json)
            }
            withContext(Dispatchers.Main) {
                activity?.dismissActivitySpinner()
                if (leadResult.status == ResourceStatus.SUCCESS) {
                    if(activity != null) {
                        val message = (leadResult.data as CommonResponseV2?)?.data?.message ?: "Thank you for sharing this lead with us, we will get back to you shortly."
                        activity.showAlertDialog(message, true)
                    }
                } else if (leadResult.status == ResourceStatus.ERROR) {
                    activity?.showAlertDialog(leadResult.error.message)
                }
            }
        }
    }

    /**
     * Creates a quotation when the JSON has no quotation_id (or id), and updates the existing one
     * otherwise. It then opens the product's quotes screen.
     */
    private fun fetchQuotes(
        json: JsonObject,
        activity: BaseToolbarActivity?,
        productName: String
    ) {
        // quotation_id takes priority; id is tried only when quotation_id is absent or unreadable.
        val quotationId: String? = try {
            json.get("quotation_id").asJsonPrimitive.asString
        }catch (ignored:Throwable) {null}
            ?: try {
                json.get("id").asJsonPrimitive.asString
            }catch (ignored:Throwable) {null}
        activity?.showActivitySpinner()

        CoroutineScope(Dispatchers.IO).launch {

            val quotationResult = AuthRepository.executeApiCall {
                if (quotationId == null) {
                    ApiClient.getApiService()
                        .createQuotation(
                            productName, json)
                } else {
                    ApiClient.getApiService().updateQuotation(productName, quotationId, json)
                }
            }
            withContext(Dispatchers.Main) {
                activity?.dismissActivitySpinner()
                if (quotationResult.status == ResourceStatus.SUCCESS) {
                    try {
                        // The new id is read from data.quotation_id and, failing that, from
                        // data.id. If neither is present, the outer catch shows the generic
                        // message.
                        val quotationId = try {
                            ((quotationResult.data as JsonObject).get("data").asJsonObject
                                .get("quotation_id")).asString
                        }catch (ignored:Exception) {
                            ((quotationResult.data as JsonObject).get("data").asJsonObject
                                .get("id")).asString
                        }

                        // This writes into the JsonObject that was passed in, so the caller's
                        // object also gains the quotation_id.
                        json.addProperty("quotation_id", quotationId)
                        val b = Bundle()
                        b.putString("data", json.toString())
                        // The screen id is derived from the product, so product "car" opens screen
                        // "car_quotes".
                        openScreen("${productName}_quotes", productName, activity, b, activity?.finishActivityLauncher)
                    }catch (ignored: Throwable) {
                        activity?.showSnackBar(activity.getString(R.string.generic_message))
                    }
                } else if (quotationResult.status == ResourceStatus.ERROR) {
                    activity?.showSnackBar(quotationResult.error.message)
                }
            }
        }


    }

    /**
     * Runs a call whose response is a new action list and starts a fresh chain with the current
     * JSON. The caller's remaining queue is not passed on, so its actions are dropped. A null call
     * does nothing, not even show a spinner.
     */
    private fun runActionApiCall(
        json: JsonObject?,
        activity: BaseToolbarActivity?,
        productName: String,
        apiParams: ApiParams?
    ) {
        val call = apiParams?.createCall(json, activity)?: return
        activity?.showActivitySpinner()

        CoroutineScope(Dispatchers.IO).launch {
            val it = AuthRepository.executeApiCall {
                FirebasePerfOkHttpClient.execute(call).run {
                    if(isSuccessful) {
                        retrofit2.Response.success(Gson().fromJson(body?.string(), ActionsResponse::class.java), this)
                    } else {
                        retrofit2.Response.error(body!!, this)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                activity?.dismissActivitySpinner()
                // As in runApiCall, results that arrive after the activity has closed are
                // discarded.
                if(activity == null || activity.isFinishing || activity.isDestroyed) return@withContext

                when(it.status){
                    ResourceStatus.SUCCESS -> {

                        val obj = it.data as ActionsResponse?
                        if(obj?.data?.isNotEmpty() == true) {
                            handleActionList(
                                (it.data as ActionsResponse).data,
                                json,
                                activity,
                                productName
                            )
                        } else {
                            activity.showSnackBar(R.string.no_data_found)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        activity.showSnackBar(it.error.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Starts a download of the URL template resolved from the JSON. The next action runs right
     * after the download is started, without waiting for it to finish.
     */
    private fun downloadFile(
        json: JsonObject?,
        activity: BaseToolbarActivity?,
        productName: String,
        list: LinkedList<ActionDescription>,
        url: String?
    ) {
        // When the activity is null or the URL is blank, no download is started, but the chain
        // still continues.
        if(activity != null) {
            if(url?.isNotBlank() == true) {
                val s = JsonDataBinder(json).resolveTemplate(url)
                DownloadController(activity).download(null, null, s)
            }
        }
        processActions(list, json, activity, productName)
    }
}
