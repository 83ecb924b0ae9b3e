/*
 * Turns one notification payload into a labelled Intent for the screen it refers to. resolveAction
 * dispatches on alertType to a build*Action method. Each of these builds a NotificationAction
 * whose intent is computed at once by a lambda. The lambdas choose a target activity from
 * resourceType, product and category through the private intent builders below. Most build*Action
 * methods catch exceptions and return null, so a malformed payload yields no action. Separately,
 * an action can carry a null intent when no target matches.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import `in`.drarovia.quickinsure.activity.AppLinkHandler
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.contacts.NortaDexDetailsActivity
import `in`.drarovia.quickinsure.activity.health.CreateHealthQuotationActivity
import `in`.drarovia.quickinsure.activity.health.HealthCallDetailsActivity
import `in`.drarovia.quickinsure.activity.life.LifeInsuranceDetailsActivity
import `in`.drarovia.quickinsure.activity.pa.CreatePAQuotationActivity
import `in`.drarovia.quickinsure.activity.pa.PACallDetailsActivity
import `in`.drarovia.quickinsure.activity.renewal.GenericRenewalList
import `in`.drarovia.quickinsure.activity.renewal.RenewCallDetailsActivity
import `in`.drarovia.quickinsure.activity.thirdparty.CreateTpForm
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationEditCreateActivityV2
import `in`.drarovia.quickinsure.model.notifications.NotificationData

/**
 * Maps a [NotificationData] alert type to at most one user-facing
 * action. Returns null when there is no context or when the alert
 * type has no action.
 */
class NotificationActionBuilder(
        val context: Context?,
        val alert: NotificationData,
) {
    /**
     * Pairs a button label with an Intent that may be null. A caller can therefore get an action
     * with nothing to open; for example, a quotation alert with an unknown resourceType gives SHOW
     * QUOTATION with a null intent.
     */
    class NotificationAction(
            val actionName: String,
            /** Built once from the per-type lambda at construction; null
             *  when no target applies. */
            val intent: Intent?,
    ) {
        /** Convenience constructor that invokes [intentBuilder] once at build
         *  time. The try/catch in each build*Action function wraps the whole
         *  call so exceptions inside the lambda are caught. */
        constructor(
                actionName: String,
                intentBuilder: () -> Intent?,
        ) : this(
                actionName = actionName,
                intent = intentBuilder(),
        )
    }

    fun resolveAction(): NotificationAction? {
        // Returning here lets the builders pass context to Intent constructors;
        // buildQuotationIntent's context!! depends on this early return.
        if (context == null) return null
        // An alertType that is null or unlisted yields no action at all.
        return when (alert.alertType) {
            "quotation" -> buildQuotationAction()
            "payment_link" -> buildPaymentAction()
            "lead" -> buildLeadAction()
            "renewal" -> buildRenewalAction()
            "app_link" -> buildAppLinkAction()
            "inspection" -> buildInspectionAction()
            else -> null
        }
    }

    private fun buildInspectionAction(): NotificationAction? {
        return try {
            // The implicit intent is limited to this app's package. When resolveCategoryLabel
            // finds no label, the lambda returns null, so the action ends up with a null intent
            // instead of one missing FROM. For example, product third_party gives FROM = Third
            // Party.
            NotificationAction(
                    actionName = "SHOW INSPECTION CALL",
                    intentBuilder = {
                        val intent =
                                Intent("in.drarovia.quickinsure.config.ApplicationConstant.VIEW_PRODUCT_INDEX")
                                        .setPackage(context?.packageName)
                        val fromLabel = resolveCategoryLabel()
                        if (fromLabel != null) intent.putExtra("FROM", fromLabel) else null
                    }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun buildLeadAction(): NotificationAction? {
        return try {
            // resourceId is passed as lead_id even when it is null.
            NotificationAction(
                    actionName = "SHOW LEAD",
                    intentBuilder = {
                        Intent(context, NortaDexDetailsActivity::class.java)
                                .putExtra("lead_id", alert.resourceId)
                    }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun buildAppLinkAction(): NotificationAction {
        // Unlike the other builders, this intent is created eagerly and has no outer try/catch. A
        // link that fails to parse leaves the intent without data instead of dropping the action.
        val appLinkIntent: Intent? = context?.let {
            Intent(it, AppLinkHandler::class.java)
        }.also{intent ->
            try {
                intent?.data = alert.link?.let { Uri.parse(it) }
            } catch (_: Throwable) {
                // Ignored: the intent is returned without data.
            }
        }
        // The lambda only returns the prebuilt intent, so this builder never returns a null
        // action.
        return NotificationAction(
            actionName = "Upload Now",
            intentBuilder = { appLinkIntent }
        )
    }

    private fun resolveCategoryLabel(): String? {
        // Product third_party takes priority over category. Otherwise category codes map to
        // display labels: pcv gives Passenger Carrying Vehicle, and an unknown category gives
        // null.
        return if (alert.product == "third_party") {
            "Third Party"
        } else when (alert.category) {
            "gcv" -> "Goods Carrying Vehicle"
            "mcv" -> "Miscellaneous Vehicle"
            "pcv" -> "Passenger Carrying Vehicle"
            "two_wheeler" -> "Two Wheeler"
            "private_car" -> "Private Car"
            else -> null
        }
    }

    private fun buildPaymentAction(): NotificationAction? {
        return try {
            // The link is passed unchanged as payment_url; a null link still produces an intent.
            NotificationAction(
                    actionName = "PAY NOW",
                    intentBuilder = {
                        Intent(context, PaymentActivity::class.java)
                                .putExtra("payment_url", alert.link)
                    }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun buildQuotationAction(): NotificationAction? {
        return try {
            // HealthQuotation and PaQuotation share one builder, which then chooses by product.
            // Any other resourceType gives a null intent.
            NotificationAction(
                    actionName = "SHOW QUOTATION",
                    intentBuilder = {
                        when (alert.resourceType) {
                            "HealthQuotation",
                            "PaQuotation" -> buildCreateQuotationIntent()
                            "TravelQuotation" -> buildTravelEditIntent()
                            "Quotation" -> buildQuotationIntent()
                            else -> null
                        }
                    }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun buildRenewalAction(): NotificationAction? {
        return try {
            NotificationAction(
                    actionName = "SHOW RENEWALS",
                    intentBuilder = {
                        val resourceId = alert.resourceId
                        if (resourceId == null || resourceId.isBlank()) {
                            // A null or blank resourceId opens the general renewal list instead of
                            // a single record.
                            buildRenewalListIntent()
                        } else {
                            // The branches are checked in order, so resourceType Call or
                            // LifeInsurance wins over product. A health alert with resourceType
                            // Call therefore opens RenewCallDetailsActivity, not
                            // HealthCallDetailsActivity.
                            when {
                                alert.resourceType ==
                                        "Call" -> buildRenewCallIntent()
                                alert.resourceType ==
                                        "LifeInsurance" -> buildLifeDetailsIntent()
                                alert.product == "health" ||
                                        alert.product == "personal_accident" -> buildCallDetailsIntent()
                                else -> null
                            }
                        }
                    }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // ========================================================================
    // Intent builders used by the action lambdas.
    // ========================================================================

    private fun buildCreateQuotationIntent(): Intent? {
        val intent = when (alert.product) {
            "personal_accident" ->
                    Intent(context, CreatePAQuotationActivity::class.java)
                            .putExtra("QUOTATION_ID", alert.resourceId)
            "health" ->
                    Intent(context, CreateHealthQuotationActivity::class.java)
                            .putExtra("quotationId", alert.resourceId)
            else -> null
        }
        // The id goes under a different key per screen, QUOTATION_ID or quotationId. Any other
        // product yields null, so CALL_TYPE is set only when an intent exists.
        intent?.putExtra("CALL_TYPE", alert.category)
        return intent
    }

    private fun buildLifeDetailsIntent(): Intent {
        return Intent(context, LifeInsuranceDetailsActivity::class.java)
                .apply { putExtra("callId", alert.resourceId) }
    }

    private fun buildQuotationIntent(): Intent {
        // This reuses the label mapping, so only product third_party routes to CreateTpForm.
        return if (resolveCategoryLabel() == "Third Party") {
            CreateTpForm.builder(context!!)
                    .setQuotationId(alert.resourceId)
                    .create()
        } else {
            Intent(context, CreateQuotationActivity::class.java).apply {
                putExtra("QUOTATION_ID", alert.resourceId)
                // CALL_FOR carries the raw category code, not the display label.
                putExtra("CALL_FOR", alert.category)
            }
        }
    }

    private fun buildRenewCallIntent(): Intent {
        return Intent(context, RenewCallDetailsActivity::class.java).apply {
            putExtra("CALL_ID", alert.resourceId)
            // policyType carries the raw product string.
            putExtra("policyType", alert.product)
        }
    }

    private fun buildCallDetailsIntent(): Intent? {
        val intent = when (alert.product) {
            "personal_accident" ->
                    Intent(context, PACallDetailsActivity::class.java)
            "health" ->
                    Intent(context, HealthCallDetailsActivity::class.java)
            else -> null
        }
        // The id is set only when the product matched; health and personal_accident are the only
        // products that reach an activity here.
        intent?.putExtra("CALL_ID", alert.resourceId)
        return intent
    }

    private fun buildRenewalListIntent(): Intent {
        // For comprehensive policies the category is sent as PRODUCT: product comprehensive with
        // category private_car sends private_car. Every other product is sent unchanged, including
        // null.
        return Intent(context, GenericRenewalList::class.java)
                .putExtra(
                        "PRODUCT",
                        when (alert.product) {
                            "comprehensive" ->
                                    alert.category
                            else -> alert.product
                        }
                )
    }

    private fun buildTravelEditIntent(): Intent {
        return Intent(context, TravelQuotationEditCreateActivityV2::class.java).apply {
            putExtra("quotationId", alert.resourceId)
            // fromPending is set to true for every travel quotation opened from a notification.
            putExtra("fromPending", true)
        }
    }
}
