/*
 * Routes a push message by its notification code. Most codes parse the JSON body with Gson into a
 * quotation, offer or contest model and send it as a LocalBroadcastManager broadcast with
 * UPDATED_FROM_PUSH set to true. Other codes invoke a caller's callback, start the feedback dialog
 * or pass the raw text on. The given context is the receiver inside handlePushMessage, so
 * broadcasts and startActivity go through it. Failures not caught inside a branch fall to one
 * catch that logs them and reports them to Crashlytics, and parseSubmitResponse turns a submission
 * result into a Resource for code 21.
 */
package app.events

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util.Logger
import resource.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import `in`.drarovia.quickinsure.activity.FeedbackDialogActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.LuckyDrawModel
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.health.HealthQuotationPlanResponse
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.model.pa.PAQuotationResponse
import `in`.drarovia.quickinsure.model.quotation.PromotionalOffer
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse
import `in`.drarovia.quickinsure.model.quotation.QuoteListTpResponse
import `in`.drarovia.quickinsure.model.stardeals.DealData
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import `in`.drarovia.quickinsure.model.user.FeedbackResponse
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.Locale

object PushMessageHandler {

/**
 * Dispatches a push message to the matching local broadcast, callback or dialog
 * according to its notification code.
 */
fun handlePushMessage(context: Context,
	code: String,
	notificationMessage: String?,
	onKcenterSlideReceived: ((KCenterSlide) -> Unit)? = null,
	onAppUpdateReceived: (() -> Unit)? = null,
	shouldLaunchDialog: Boolean = false
) {
	with(context) {
	// A null or blank body ends handling for every code, including 20, whose callback doesn't use
	// the body.
	if (notificationMessage.isNullOrBlank()) {
		return
	}

	try {
		// Codes not listed here are ignored without error.
		when (code) {
			"1" -> {
				val quotationResponse = Gson().fromJson(
						notificationMessage, QuoteListPrivateCarResponse::class.java)
				val localIntent = Intent("UpdateComprehensiveQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("UPDATED_QUOTATION", quotationResponse)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
			}

			"2" -> {
				val quotationResponse = Gson().fromJson(
						notificationMessage, PAQuotationResponse::class.java)
				val intent = Intent("UpdatePAQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("UPDATED_QUOTATION", quotationResponse)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"3" -> {
				val quotationResponse = Gson().fromJson(
						notificationMessage, HealthQuotationPlanResponse::class.java)
				val intent = Intent("UpdateHealthQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("UPDATED_QUOTATION", quotationResponse)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"4" -> {
				val quotListTpResponse = Gson().fromJson(
						notificationMessage, QuoteListTpResponse::class.java)
				val intent = Intent("UpdateTPQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("TP_QUOTATION", quotListTpResponse)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"5" -> {
				val quotationResponse = Gson().fromJson(
						notificationMessage, TravelQuotationPlanResponse::class.java)
				val intent = Intent("UpdateTravelQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("UPDATED_QUOTATION", quotationResponse)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"6" -> {
				val quotationResponse = Gson().fromJson(
						notificationMessage, LifeQuotationPlanResponse::class.java)
				val intent = Intent("UpdateLifeQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("UPDATED_QUOTATION", quotationResponse)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"7" -> {
				val kCenterSlide = Gson().fromJson(
						notificationMessage, KCenterSlide::class.java)
				// The callback runs only when one was passed and Gson produced an object; a JSON
				// null body gives null and is skipped.
				if (kCenterSlide != null && onKcenterSlideReceived != null) {
					onKcenterSlideReceived(kCenterSlide)
				}
			}

			"8" -> {
				val luckyDrawModel = Gson().fromJson(
						notificationMessage, LuckyDrawModel::class.java)
				val intent = Intent("LuckDrawContest").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("LUCKY_DRAW_RESPONSE", luckyDrawModel)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"9" -> {
				// Codes 9 and 10 reuse the comprehensive-list action but carry their model under
				// promotionalOffer or promotionDeal instead of UPDATED_QUOTATION.
				val promotionalOffer = Gson().fromJson(
						notificationMessage, PromotionalOffer::class.java)
				val intent = Intent("UpdateComprehensiveQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("promotionalOffer", promotionalOffer)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"10" -> {
				val dealData = Gson().fromJson(
						notificationMessage, DealData::class.java)
				val intent = Intent("UpdateComprehensiveQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("promotionDeal", dealData)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"11" -> {
				val quotationResponse = Gson().fromJson(
						notificationMessage, QuoteListPrivateCarResponse::class.java)
				// The same body is parsed twice, once as a comprehensive list item and once as a
				// third-party list item, each marked with view type 4; if the first parse or
				// broadcast throws, the second is never sent.
				quotationResponse.viewType = 4
				val localIntent = Intent("UpdateComprehensiveQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("UPDATED_QUOTATION", quotationResponse)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

				val quotationResponseTp = Gson().fromJson(
						notificationMessage, QuoteListTpResponse::class.java)
				quotationResponseTp.viewType = 4
				val intent = Intent("UpdateTPQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("TP_QUOTATION", quotationResponseTp)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"12" -> {
				// Unlike code 11, each half runs in its own runCatching, so a failure in one
				// doesn't stop the other, and such failures are dropped without reaching the
				// Crashlytics report below.
				runCatching {
					val quotationResponse = Gson().fromJson(
							notificationMessage, QuoteListPrivateCarResponse::class.java)
					quotationResponse.viewType = 6
					quotationResponse.total = Double.MAX_VALUE
					val localIntent = Intent("UpdateComprehensiveQuotationList").apply {
						putExtra("UPDATED_FROM_PUSH", true)
						putExtra("UPDATED_QUOTATION", quotationResponse)
					}
					LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
				}

				runCatching {
					val quotationResponseTp = Gson().fromJson(
							notificationMessage, QuoteListTpResponse::class.java)
					quotationResponseTp.viewType = 6
					quotationResponseTp.total = Double.MAX_VALUE
					val intent = Intent("UpdateTPQuotationList").apply {
						putExtra("UPDATED_FROM_PUSH", true)
						putExtra("TP_QUOTATION", quotationResponseTp)
					}
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
				}
			}

			"20" -> {
				onAppUpdateReceived?.let {
					// Exceptions from the update callback are only printed, not reported.
					try {
						it.invoke()
					} catch (ex: Exception) {
						ex.printStackTrace()
					}
				}
			}

			"21" -> {
				val intent = Intent("submitResponse")
				val submitResponse = parseSubmitResponse(notificationMessage)
				// An error result carries its APIError under i_error; otherwise i_response holds
				// the parsed data, which is null when the body didn't parse.
				if (submitResponse.status == Resource.ResourceStatus.ERROR) {
					intent.putExtra("i_with_error", true)
					intent.putExtra("i_error", submitResponse.error)
				} else {
					intent.putExtra("i_with_response", true)
					intent.putExtra("i_response", submitResponse.data as Parcelable?)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"31" -> {
				// Code 31 behaves the same as code 3.
				val quotationResponse = Gson().fromJson(
						notificationMessage, HealthQuotationPlanResponse::class.java)
				val intent = Intent("UpdateHealthQuotationList").apply {
					putExtra("UPDATED_FROM_PUSH", true)
					putExtra("UPDATED_QUOTATION", quotationResponse)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}

			"302" -> {
				val feedbackResponse = FeedbackResponse.fromJson(notificationMessage)
				// The feedback URL comes from the parsed url field, or else the whole body is
				// tried as a URL; a body that isn't an http or https URL ends handling here and
				// nothing is launched.
				val parsedUrl = (feedbackResponse?.url ?: notificationMessage).toHttpUrlOrNull()
						?.newBuilder()?.apply {
							addQueryParameter("username",
									GlobalData.getInstance().userAddress)
							val normalizedManagerName = GlobalData.getInstance()
									.relationshipManager?.name?.lowercase(Locale.ROOT)
							addQueryParameter("relationship_manager", normalizedManagerName)
						}?.build()?.toString() ?: return
				// Only callers passing true get the dialog; the URL checks above apply in both
				// cases.
				if (!shouldLaunchDialog) {
					return
				}

				try {
					startActivity(Intent(applicationContext, FeedbackDialogActivity::class.java).apply {
						putExtra("message", feedbackResponse?.message)
						putExtra("feedback_url", parsedUrl)
						putExtra("form_id", feedbackResponse?.ref_id)
						putExtra("form_name", feedbackResponse?.form_name)
						putExtra("cancellable", feedbackResponse?.cancellable ?: true)
						// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that isn't
						// an Activity, such as an application or service context.
						addFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK or
										Intent.FLAG_ACTIVITY_MULTIPLE_TASK
						)
					})
				} catch (ex: Exception) {
					ex.printStackTrace()
				}
			}

			"303" -> {
				val intent = Intent("InAppMessageTrigger").apply {
					// Code 303 forwards the raw body itself, unparsed, as the name extra.
					putExtra("name", notificationMessage)
				}
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
			}
		}
	} catch (ex: Exception) {
		Logger.errorWithThrowable("Error Parsing push message: ", ex)
		val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
		// The raw body is logged alongside the exception to show which message failed.
		firebaseCrashlytics.log("Improper push message: $notificationMessage")
		firebaseCrashlytics.recordException(ex)
	}
	}
}

/**
 * A body that contains the quoted word error anywhere, as a key or a value, is treated as an API
 * error; for example {"error":"x"} yields an error, while {"id":1} yields success with its parsed
 * data.
 */
fun parseSubmitResponse(message: String): Resource<SubmitResponseV2> {
	if (message.contains("\"error\"")) {
		// An error body that can't be parsed still yields an error, with a default APIError.
		val error = APIError.fromJson(message) ?: APIError()
		return Resource.error(error)
	}
	return runCatching { Gson().fromJson(message, SubmitResponseV2::class.java) }
			.map { Resource.success(it) }
			.getOrElse {
				// A body Gson can't parse becomes success with null data, never an error.
				Resource.success(null)
			}
}
}
