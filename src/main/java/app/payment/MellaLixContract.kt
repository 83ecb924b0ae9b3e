package app.payment

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.gson.JsonParser
import com.mellalix.payment.kit.PWECheckoutActivity
import `in`.drarovia.quickinsure.BuildConfig
import payment.EaseBuzzResult

/**
 * Starts the payment kit's checkout for an order (its access key) and hands back the kit's
 * result: the "result" status and the "payment_response" JSON that it sets.
 */
class MellaLixContract : ActivityResultContract<String, EaseBuzzResult>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(context, PWECheckoutActivity::class.java)
            .putExtra("access_key", input)
            .putExtra("pay_mode", if (BuildConfig.DEBUG) "test" else "production")

    override fun parseResult(resultCode: Int, intent: Intent?): EaseBuzzResult {
        val response = intent?.getStringExtra("payment_response")
        return EaseBuzzResult(
            intent?.getStringExtra("result"),
            runCatching { JsonParser.parseString(response).asJsonObject }.getOrNull()
        )
    }
}
