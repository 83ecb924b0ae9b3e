/*
 * Fills the inherited quotation state from a launching Intent (slug, screen id, JSON payload and
 * matching configured screen) and tags Crashlytics reports with the slug and screen id.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.dynamicProduct

import android.content.Intent
import app.util.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.repositories.QuotationRepository

class DynamicProductViewModel(repository: QuotationRepository) : QuotationViewModel(repository) {

    fun updateData(intent: Intent?) {
        intent?.also {
            // A missing or unparsable "data" string falls back to an empty JsonObject, while a
            // null intent leaves data untouched.
            data = runCatching {
                Gson().fromJson(it.getStringExtra("data"), JsonObject::class.java)
            }.getOrNull() ?: JsonObject()
        }
    }

    fun handleData(intent: Intent?) {
        intent?.also {
            productSlug = it.getStringExtra("product_slug") ?: ""
            screenId = it.getStringExtra("screen") ?: ""
            // Here the JSON sits in a Bundle nested under "data", unlike the plain string extra
            // read by updateData; a missing bundle or string gives an empty object.
            data = it.getBundleExtra("data")?.getString("data")?.let { data ->
                Gson().fromJson(data, JsonObject::class.java)
            } ?: JsonObject()
            Logger.debug(data.toString())
            // Keep the current screen when no configured screen matches
            GlobalData.getInstance().screens.firstOrNull { it.id == screenId }
                ?.let { screen = it }
            // These keys attach to later crash reports, so they reflect whichever product and
            // screen was handled last.
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("product_slug", productSlug)
                setCustomKey("product_screen_id", screenId)
            }
        }
    }
}
