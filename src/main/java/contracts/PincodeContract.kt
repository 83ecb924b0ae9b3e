package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse

/**
 * Opens the pincode picker with the given result code; the result is that code and the picked
 * pincode's details (null when the picker closed without a pick).
 */
class PincodeContract : ActivityResultContract<Int, Pair<Int, PincodeFetchDetailsResponse?>?>() {
    override fun createIntent(context: Context, input: Int): Intent {
        // PincodeListActivity answers with this code as its result code.
        return Intent(context, PincodeListActivity::class.java).putExtra("resultCode", input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, PincodeFetchDetailsResponse?>? {
        if (intent == null) return null
        return Pair(
            resultCode,
            IntentCompat.getParcelableExtra(intent, "pincode_response", PincodeFetchDetailsResponse::class.java)
        )
    }
}
