/*
 * Wraps Retrofit calls into Resource values delivered through LiveData or a StateFlow, turning
 * HTTP codes and exceptions into APIError results. Each fetch or send method hands a suspend
 * lambda to callApiWithLiveData, which runs executeApiCall on an IO coroutine: a network check,
 * the call, at most one token refresh and retry on a 401, then toApiResult. Companion flags
 * coordinate the refresh so that one caller refreshes while the others poll for its outcome. A
 * failed refresh calls the AuthFailureHandler stored on the shared mRepository instance, which a
 * screen sets with a tag and clears with the same tag.
 */
package `in`.drarovia.quickinsure.base

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import auth.AuthFailureHandler
import com.google.gson.JsonSyntaxException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.LoginActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.FetchAuthToken
import `in`.drarovia.quickinsure.model.ProductReportRequest
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.error.ErrorUtils
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicProductsResponse as ProductListResponse
import `in`.drarovia.quickinsure.model.dynamicProducts.FetchScreensResponse as UiScreensResponse2
import `in`.drarovia.quickinsure.v2.models.drawer.FetchReportResponse as ProductReportResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.FetchReportResponse
import `in`.drarovia.quickinsure.v2.models.drawer.tutorials.TutorialResponse
import java.net.HttpURLConnection
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import resource.Resource
import session.SessionState
import user.UserProvider
import app.util.NetworkChecker

open class AuthRepository {

    /**
     * Clears the handler only when the tag matches the one stored with it, so a screen cannot
     * remove a handler that a later screen registered; two null tags also count as a match.
     */
    fun unsetAuthFailureHandler(tag: String?) {
        if (tag == authTag) {
            authFailureHandler = null
        }
    }

    /**
     * Read only through mRepository in the companion, so in practice one handler exists for the
     * whole app at a time.
     */
    private var authFailureHandler: AuthFailureHandler? = null
    private var authTag: String? = null

    companion object {
        /**
         * The single instance whose handler and tag setAuthFailureHandler, clearAuthFailureHandler
         * and awaitTokenRefreshAndRetry use.
         */
        private var mRepository = AuthRepository()
        /**
         * True while one caller runs refreshAuthToken; other coroutines on IO threads read it to
         * decide whether to wait, hence the volatile.
         */
        @Volatile
        private var authTokenIsRefreshing = false
        /**
         * Outcome of the latest refresh, which callers that only waited take as their own result.
         */
        @Volatile
        private var lastAuthTokenResponse = false

        private var generalError: String = "Oops, something went wrong. Please try again after some time."
        /**
         * The JSON-shaped strings below are passed as the third APIError argument, not as the
         * message shown to the user.
         */
        private var serverUnReachable: String = "{ \"error\" : \"Server Unreachable.\"}"
        private var someThingWentWrong: String = "{ \"error\" : \"Something went wrong.\"}"
        /**
         * The next three are prefixes joined to the error body with a dash, for example a 403 body
         * {"a":1} becomes "forbidden-{"a":1}", and a missing body becomes "forbidden-null".
         */
        private var unAuthorizedUser: String = "unauthorized"
        private var userForbidden: String = "forbidden"
        private var notAcceptable: String = "notAcceptable"
        private var networkError: String = "{ \"error\" : \"Please Check your network connection.\"}"

        fun <T> callApiWithLiveData(
            data: MutableLiveData<Resource<T>>,
            apiCall: suspend () -> ApiResponse<T>
        ): LiveData<Resource<T>> {
            // Set synchronously before the call starts, keeping the previous data so observers can
            // still show it while loading; LiveData.setValue requires the main thread, so callers
            // must be on it.
            data.value = Resource.ResourceFactory.loading(data.value?.data)

            // A new scope not tied to any lifecycle: the call runs to completion even if the
            // observer has gone, and the same LiveData is returned at once.
            CoroutineScope(Dispatchers.IO).launch {
                val result = executeApiCall(apiCall)

                // The result is switched back to Main because setValue is used instead of
                // postValue.
                withContext(Dispatchers.Main) {
                    data.value = result
                }
            }
            return data
        }

        /**
         * The untyped form, for the repositories whose callers observe a LiveData of Any: the
         * same loading, call and result as above, whatever the response type.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmName("callApiWithUntypedLiveData")
        fun <D> callApiWithLiveData(
            data: MutableLiveData<D>,
            apiCall: suspend () -> ApiResponse<*>
        ): LiveData<D> {
            // When the current value is not a Resource, the loading value carries null data.
            data.value = Resource.ResourceFactory.loading((data.value as? Resource<*>)?.data) as D

            CoroutineScope(Dispatchers.IO).launch {
                val result = executeApiCall(apiCall as suspend () -> ApiResponse<Any?>)

                withContext(Dispatchers.Main) {
                    data.value = result as D
                }
            }
            return data
        }

        /**
         * Without a data argument, a new StateFlow starting at loading(null) is created and
         * returned; both the loading emit and the result emit happen on the IO coroutine.
         */
        fun <T> callApiAsFlow(
            data: MutableStateFlow<Resource<T>> = MutableStateFlow(Resource.ResourceFactory.loading(null)),
            apiCall: suspend () -> ApiResponse<T>
        ): StateFlow<Resource<T>> {
            CoroutineScope(Dispatchers.IO).launch {
                data.emit(Resource.ResourceFactory.loading(data.value.data))

                val result = executeApiCall(apiCall)
                data.emit(result)
            }
            return data
        }

        fun fetchQuotation(
            data: MutableLiveData<Resource<QuotationData>>,
            quotationId: String,
            product: String
        ) : LiveData<Resource<QuotationData>> { return callApiWithLiveData(
            data) { fetchQuotationResponse(product,quotationId) } }

        private suspend fun fetchQuotationResponse(product: String, quotationId: String): ApiResponse<QuotationData> {
            // Routes by product key; any key not listed goes to the generic endpoint with the key
            // as its slug.
            return when(product) {
                "comprehensive" -> ApiClient.api.buyEsecure(quotationId)
                "PA" -> ApiClient.api.getPaQuote(quotationId)
                "travel" -> ApiClient.api.getConstants(quotationId)
                "health" -> ApiClient.api.getHealthQuote(quotationId)
                else -> ApiClient.api.getProductQuotation(product,quotationId)
            }
        }

        private suspend fun refreshAuthToken(): Boolean {
            // Returns false without any network call when the app object is not a UserProvider or
            // no refresh token is stored.
            val userProvider = GlobalData.getInstance() as? UserProvider ?: return false
            val refreshToken = userProvider.getRefreshToken() ?: return false

            val api = ApiClient.api
            val token = FetchAuthToken(refreshToken)

            val response = api.fetchAuthToken(token)

            // A non-200 answer both records failure for waiting callers and throws, so
            // awaitTokenRefreshAndRetry reports an auth failure instead of retrying.
            if (response.code() != HttpURLConnection.HTTP_OK) {
                lastAuthTokenResponse = false
                throw IllegalStateException("Fetch Auth Failed")
            }

            // Only a non-blank token counts as success; a 200 with a blank or missing token leaves
            // the stored credentials unchanged and returns false.
            val result = !response.body()?.data?.auth_token.isNullOrBlank()

            if (result) {
                userProvider.setAuthToken(response.body()?.data?.auth_token)
                userProvider.setApiKey(response.body()?.data?.api_key)

                // Runs only after the new token and key are stored.
                SessionState.update(null)
            }

            lastAuthTokenResponse = result
            return result
        }

        // Refreshes the auth token, or waits for a refresh already running, then repeats the call
        protected suspend fun <T> awaitTokenRefreshAndRetry(apiCall: suspend () -> ApiResponse<T>) : ApiResponse<T>? {
            try{
                // Locks on the companion so exactly one caller claims the refresh; the rest get
                // false and wait.
                val startRefresh = synchronized(this) {
                    if (authTokenIsRefreshing) false else { authTokenIsRefreshing = true; true }
                }
                val result =
                    if (!startRefresh) {
                        var i = 0
                        // Polls every 50 ms for at most 6000 rounds, about 300 seconds, then uses
                        // whatever lastAuthTokenResponse holds.
                        while (authTokenIsRefreshing && i < 6000) {
                            i++
                            delay(50)
                        }
                        lastAuthTokenResponse
                    } else {
                        refreshAuthToken()
                    }

                authTokenIsRefreshing = false

                // Sends a false result into the catch below, so refused and failed refreshes are
                // handled the same way.
                if (!result) throw IllegalStateException("Fetch Auth Result is false")
            }catch (e:Exception){
                authTokenIsRefreshing = false

                // Returning null makes toApiResult produce a network or general error instead of
                // repeating the call.
                mRepository.authFailureHandler?.onAuthFailure()
                e.printStackTrace()
                return null
            }

            // The retried call is returned as is; a second 401 is not refreshed again and becomes
            // a 401 APIError in toApiResult.
            return apiCall()
        }

        fun fetchVersion(data: MutableLiveData<Resource<UiScreensResponse2>>, version: String): LiveData<Resource<UiScreensResponse2>> {
            return callApiWithLiveData(data) {
                val api = ApiClient.api
                api.getScreens(version)
            }
        }

        fun sendProductReport(data: MutableLiveData<Resource<ProductReportResponse>>, request: ProductReportRequest): LiveData<Resource<ProductReportResponse>> {
            return callApiWithLiveData(data) {
                val api = ApiClient.api
                api.postProductReport(request)
            }
        }

        fun fetchProductList(data: MutableLiveData<Resource<ProductListResponse>>): LiveData<Resource<ProductListResponse>> {
            return callApiWithLiveData(data) {
                val api = ApiClient.api
                // A null argument is passed, so no filter value is sent with this request.
                api.getProducts(null)
            }
        }

        /**
         * The name the repositories use for callApiWithLiveData.
         */
        fun <T> execute(
            data: MutableLiveData<Resource<T>>,
            apiCall: suspend () -> ApiResponse<T>
        ): LiveData<Resource<T>> = callApiWithLiveData(data, apiCall)

        /**
         * Archives a quotation. Motor and PA have their own endpoints; every other product,
         * health and travel included, is archived through its slug.
         */
        fun deleteQuotation(
            data: MutableLiveData<Resource<CommonResponseV2>>,
            quotationId: String,
            product: String
        ): LiveData<Resource<CommonResponseV2>> = callApiWithLiveData(data) {
            // "version/1" is passed as shown for motor and PA; the generic archive call takes the
            // slug and id only.
            when (product) {
                "comprehensive" -> ApiClient.api.deleteQuotation(quotationId, "version/1")
                "PA" -> ApiClient.api.deletePAQuotation(quotationId, "version/1")
                else -> ApiClient.api.archiveProductQuotation(product, quotationId)
            }
        }

        fun fetchPAConstants(
            data: MutableLiveData<Resource<PAConstantData>>,
            version: String
        ): LiveData<Resource<PAConstantData>> = callApiWithLiveData(data) {
            ApiClient.api.fetchPAConstantData(version, "version/1")
        }

        fun fetchYouTubeLinks(data: MutableLiveData<Resource<TutorialResponse>>): LiveData<Resource<TutorialResponse>> =
            callApiWithLiveData(data) { ApiClient.api.fetchYoutubeTutorials("version/1") }

        fun sendReport(
            data: MutableLiveData<Resource<FetchReportResponse>>,
            request: ProductReportRequest
        ): LiveData<Resource<FetchReportResponse>> = callApiWithLiveData(data) {
            ApiClient.api.fetchProductReport(request, "version/1")
        }

        fun Activity.createAuthFailureHandler(): AuthFailureHandler {
            // The handler captures this activity, so it should be cleared with its tag when the
            // activity goes away.
            return AuthFailureHandler { redirectToLogin(this) }
        }
        private fun redirectToLogin(activity: Activity) {
            // A closing activity cannot start the login screen, so nothing happens, not even
            // logout.
            if (activity.isFinishing || activity.isDestroyed) return

            val globalData = activity.application as? GlobalData
            globalData?.logout(false)

            val intent = Intent(activity, LoginActivity::class.java).apply {
                // Clearing the task and starting a new one leaves the login screen as the only
                // activity, so Back cannot return to the logged-out screens.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
            activity.finish()
        }

        suspend fun <T> executeApiCall(apiCall: suspend () -> ApiResponse<T>): Resource<T> {

            // Checked before calling, so an offline device gets a 520 error without any request
            // being made.
            if (!NetworkChecker.isNetworkAvailable(GlobalData.getInstance()))
                return Resource.ResourceFactory.error(
                    APIError(520, GlobalData.getStringById(R.string.error_please_connect_to_internet), "")
                )

            try {
                var result: ApiResponse<T>? = apiCall()

                // Only a 401 triggers the refresh; a null result from the refresh goes straight to
                // toApiResult.
                if (result?.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                    result = awaitTokenRefreshAndRetry(apiCall)
                }

                return toApiResult(result)

            } catch (e: java.lang.Exception) {
                Log.e("API_CALL", "error during api call",e)
                return when (e) {
                    is JsonSyntaxException -> {
                        // Parse failures are also reported to Crashlytics and come back as a 422
                        // with the parsing message.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.ResourceFactory.error(
                            APIError(
                                422,
                                GlobalData.getStringById(R.string.error_parsing),
                                ""
                            )
                        )
                    }

                    is UnknownHostException -> {
                        Resource.ResourceFactory.error(
                            APIError(520, GlobalData.getStringById(R.string.error_please_connect_to_internet), "")
                        )
                    }

                    else -> {
                        // Any other exception, including timeouts, becomes a 406 with a fixed
                        // text.
                        Resource.ResourceFactory.error(
                            APIError(406, "Something went wrong", "")
                        )
                    }
                }
            }
        }

        fun <T> toApiResult(response: ApiResponse<T>?): Resource<T> {

            // A null response comes only from a failed refresh here; the network is checked again
            // to choose between 520 and a general 406.
            if (response == null) {
                return if (!NetworkChecker.isNetworkAvailable(GlobalData.getInstance()))
                    Resource.ResourceFactory.error(
                        APIError(520, GlobalData.getStringById(R.string.error_please_connect_to_internet), networkError)
                    )
                else
                    Resource.ResourceFactory.error(
                        APIError(406, generalError, someThingWentWrong)
                    )
            }

            // Any 2xx becomes success, even with a null body.
            if (response.isSuccessful()) {
                return Resource.ResourceFactory.success(response.body())
            }

            // Order matters: 406 and 404 are checked before the 400..499 range, which would
            // otherwise take them; for example a 409 reaches the range branch and shows the
            // server's parsed error text.
            return when {

                // 503
                response.code() == HttpURLConnection.HTTP_UNAVAILABLE ->
                    Resource.ResourceFactory.error(
                        APIError(503, generalError, serverUnReachable)
                    )

                // 403
                response.code() == HttpURLConnection.HTTP_FORBIDDEN ->
                    Resource.ResourceFactory.error(
                        APIError(403, generalError, "$userForbidden-${response.errorBody()?.string()}")
                    )

                // 406
                response.code() == 406 ->
                    Resource.ResourceFactory.error(
                        APIError(406, generalError, "$notAcceptable-${response.errorBody()?.string()}")
                    )

                // 404
                response.code() == HttpURLConnection.HTTP_NOT_FOUND -> {
                    // The parsed server message is shown when present, otherwise the general text.
                    val error = ErrorUtils.parseError(response).error
                    if (TextUtils.isEmpty(error)) {
                        Resource.ResourceFactory.error(
                            APIError(404, "Oops, something went wrong. Please try again after some time.", "")
                        )
                    } else {
                        Resource.ResourceFactory.error(APIError(404, error, ""))
                    }
                }

                // 401
                response.code() == HttpURLConnection.HTTP_UNAUTHORIZED ->
                    Resource.ResourceFactory.error(
                        APIError(401, generalError, unAuthorizedUser)
                    )

                // 400–499
                response.code() in 400..499 -> {
                    val error = ErrorUtils.parseError(response).error
                    if (TextUtils.isEmpty(error)) {
                        Resource.ResourceFactory.error(
                            APIError(response.code(), "Oops, something went wrong. Please try again after some time.", "")
                        )
                    } else {
                        Resource.ResourceFactory.error(APIError(response.code(), error, ""))
                    }
                }

                // 500
                response.code() == 500 ->
                    Resource.ResourceFactory.error(
                        APIError(500, generalError, "")
                    )

                // 520 is not a standard HTTP code; a server 520 is shown with the parsing message.
                response.code() == 520 ->
                    Resource.ResourceFactory.error(
                        APIError(520, GlobalData.getStringById(R.string.error_parsing), "")
                    )

                // fallback
                else -> {
                    // Any remaining code, such as 502, is reported as 406 with the raw error body,
                    // or a fixed JSON string if there is none.
                    val errorBody = response.errorBody()?.string() ?: someThingWentWrong
                    Resource.ResourceFactory.error(
                        APIError(406, generalError, errorBody)
                    )
                }
            }
        }

        fun setAuthFailureHandler(handler: AuthFailureHandler?, tag: String?) {
            // Replaces any earlier handler and tag; only the latest registration is kept.
            mRepository.authFailureHandler = handler
            mRepository.authTag = tag
        }

        fun clearAuthFailureHandler(tag: String?) {
            mRepository.unsetAuthFailureHandler(tag)
        }
    }
}
