package cache

import android.content.Context
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import `in`.drarovia.quickinsure.service.FetchConstantService

/**
 * The server's constants (GET /api/constants), kept as JSON in the "UserInfo" preferences under
 * "droDownListData", where the screens read them: FetchConstantService holds the caching and the
 * loading into GlobalData; this is the name HomeScreenActivity calls them by.
 */
object ConstantDataStore {
    fun save(data: InsuranceConstantData, context: Context) =
        FetchConstantService.cacheConstants(data, context)

    fun load(context: Context) = FetchConstantService.loadDropDownData(context)
}
