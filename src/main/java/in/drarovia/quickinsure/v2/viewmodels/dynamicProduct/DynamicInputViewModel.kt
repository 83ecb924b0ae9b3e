/*
 * Fills the inherited screen state from an Intent: handleData sets the slug, screen id and
 * payload, resolves the screen and tags Crashlytics, while updateData replaces only the payload.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.dynamicProduct

import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.repositories.QuotationRepository
import app.util.Logger

class DynamicInputViewModel(repository: QuotationRepository) :
    DynamicProductsViewModel(repository) {
    fun handleData(intent: Intent?) {
        intent?.let { intentData ->
            productSlug = intentData.getStringExtra("product_slug") ?: ""
            screenId = intentData.getStringExtra("screen") ?: ""
            // The payload is a JSON string under the key data inside the Bundle extra data; if
            // either is absent, an empty object is used.
            data = intentData.getBundleExtra("data")?.getString("data")
                ?.let {
                    Gson().fromJson(it, JsonObject::class.java)
                } ?: JsonObject()
            Logger.log(data.toString())
            // With no matching id, screen keeps its earlier value.
            GlobalData.getInstance().screens.find { it.id == screenId }?.let { screen = it }
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("product_slug", productSlug)
                setCustomKey("product_screen_id", screenId)
            }
        }
    }

    fun updateData(intent: Intent?) {
        intent?.let { intentData ->
            data = runCatching {
                Gson().fromJson(intentData.getStringExtra("data"), JsonObject::class.java)
            }.getOrNull() ?: JsonObject()
        }
    }
}
