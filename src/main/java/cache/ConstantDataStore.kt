package cache

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData

/**
 * The server's constants (GET /api/constants), kept as JSON in the "UserInfo" preferences under
 * "droDownListData", where the screens read them.
 */
object ConstantDataStore {
    private const val PREFS = "UserInfo"
    private const val KEY = "droDownListData"

    fun save(data: InsuranceConstantData, context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY, Gson().toJson(data))
            .apply()
    }

    /**
     * Hands the cached constants that GlobalData keeps in memory to it: the central support number
     * and the head options. Nothing happens while nothing is cached.
     */
    fun load(context: Context) {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "")
        if (TextUtils.isEmpty(json)) return
        val data = Gson().fromJson(json, InsuranceConstantData::class.java) ?: return
        if (!TextUtils.isEmpty(data.quickinsure_central_support)) {
            GlobalData.getInstance().setSupportNumber(data.quickinsure_central_support)
        }
        GlobalData.getInstance().setHeadOptions(data.headOptions)
    }
}
