package api

import android.content.Context
import gardevio.HeaderInterceptor
import `in`.drarovia.quickinsure.global.GlobalData
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import user.UserProvider

/**
 * The client of the app's REST API. Its base URL is the local address set on the login screen
 * ("Set Local IP", GlobalData.localIp) when one is set, else the app's server; forceUpdate builds
 * the client again after that setting changes. Requests with auth carry the signed-in user's
 * X-Api-Key and Authorization headers; a 401 is handled by AuthRepository.
 *
 * One shared instance serves the whole app; the accessors below are the names the callers use
 * for it and for its ApiService.
 */
class ApiClient {

    private var appContext: Context? = null
    private var apiService: ApiService? = null

    fun isInitialized(): Boolean = apiService != null

    /**
     * Builds the ApiService against the current base URL; called again by forceUpdate.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        apiService = buildRetrofit(appContext, baseUrl + "/", true).create(ApiService::class.java)
    }

    /**
     * Built on first use when init has not run yet.
     */
    val quickInsureApi: ApiService
        get() {
            if (apiService == null) init(appContext ?: GlobalData.getInstance())
            return apiService!!
        }

    @get:JvmName("currentApi")
    val api: ApiService get() = quickInsureApi

    fun getApi(): ApiService = quickInsureApi

    fun api(): ApiService = quickInsureApi

    fun quickInsureApi(): ApiService = quickInsureApi

    fun service(): ApiService = quickInsureApi

    fun getService(): ApiService = quickInsureApi

    fun apiService(): ApiService = quickInsureApi

    /**
     * withAuth adds the user's headers; calls to other services pass false.
     */
    fun buildClient(context: Context?, withAuth: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder()
        if (withAuth) {
            builder.addInterceptor(AuthHeaderInterceptor())
        }
        if (context != null) {
            builder.addInterceptor(HeaderInterceptor(context))
        }
        return builder.build()
    }

    fun buildRetrofit(context: Context?, baseUrl: String, withAuth: Boolean): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(buildClient(context, withAuth))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * A null base URL means the app's API.
     */
    fun getClient(context: Context?, baseUrl: String?, withAuth: Boolean): Retrofit =
        buildRetrofit(context, baseUrl ?: (Companion.baseUrl + "/"), withAuth)

    /**
     * Adds X-Api-Key and Authorization from the signed-in user; a header that the call sets
     * itself is kept, and nothing is added while no one is signed in.
     */
    private class AuthHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val user = GlobalData.getInstance() as? UserProvider ?: return chain.proceed(request)
            val builder = request.newBuilder()
            val apiKey = user.apiKey
            if (!apiKey.isNullOrBlank() && request.header("X-Api-Key") == null) {
                builder.header("X-Api-Key", apiKey)
            }
            val authToken = user.authToken
            if (!authToken.isNullOrBlank() && request.header("Authorization") == null) {
                builder.header("Authorization", authToken)
            }
            return chain.proceed(builder.build())
        }
    }

    companion object {
        private const val SERVER_URL = "https://api.service.example"

        @JvmField
        val instance = ApiClient()

        /**
         * Without a trailing slash, as the callers append paths that start with one.
         */
        val baseUrl: String
            get() = GlobalData.getInstance()?.localIp?.takeUnless { it.isBlank() } ?: SERVER_URL

        val BASE_URL: String get() = baseUrl

        fun baseUrl(): String = baseUrl

        fun forceUpdate(context: Context) {
            instance.init(context)
        }

        @get:JvmName("sharedApi")
        val api: ApiService get() = instance.quickInsureApi

        fun api(): ApiService = instance.quickInsureApi

        fun getApi(): ApiService = instance.quickInsureApi

        @get:JvmName("sharedClient")
        val service: ApiClient get() = instance

        fun service(): ApiService = instance.quickInsureApi

        fun getService(): ApiService = instance.quickInsureApi

        fun get(): ApiService = instance.quickInsureApi

        fun getInstance(): ApiService = instance.quickInsureApi

        fun getApiService(): ApiService = instance.quickInsureApi

        fun getApiClient(): ApiService = instance.quickInsureApi

        fun getClient(context: Context?, withAuth: Boolean): OkHttpClient = instance.buildClient(context, withAuth)

        fun createClient(context: Context?, withAuth: Boolean): OkHttpClient = instance.buildClient(context, withAuth)
    }
}

/**
 * The same client under the name that the repositories take it by.
 */
typealias ApiClient2 = ApiClient
