package support

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import app.util.RemoteConfig
import retrofit2.Retrofit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton provider for the Freshdesk API.
 *
 * Creates a Retrofit instance pointed at the Freshdesk base URL,
 * with the Authorization header injected via an OkHttp interceptor.
 */
object FreshdeskClient {

    private const val BASE_URL = "https://helpdesk.example"

    /** Status labels indexed by Freshdesk status code */
    private val STATUS_LABELS = mapOf(
        2 to "Open", 3 to "Pending", 4 to "Resolved", 5 to "Closed"
    )

    /** Returns a user-friendly status label for the given code. */
    fun getStatusLabel(code: Int): String = STATUS_LABELS[code] ?: "Closed"

    /** Pending = status codes below 4 */
    fun isPending(statusCode: Int): Boolean = statusCode < 4

    /** Resolved/Closed = status codes 4 and above */
    fun isResolved(statusCode: Int): Boolean = statusCode >= 4

    private val retrofitBuilder = Retrofit.Builder().baseUrl(`in`.drarovia.quickinsure.global.GlobalData.getInstance()?.localIp?.takeUnless { it.isBlank() } ?: BASE_URL).addConverterFactory(GsonConverterFactory.create())

    /**
     * Cached after the first getService call; later contexts are ignored, so the first caller
     * decides whether the inspection interceptor is present.
     */
    private var service: TicketApi? = null

    /**
     * Returns a cached instance of [TicketApi] wired to the Freshdesk API.
     */
    fun getService(context: Context?): TicketApi =
        service ?: createRetrofit(context).create(TicketApi::class.java).also { service = it }

    /**
     * Builds a configured Retrofit instance with the Authorization header.
     *
     * @param context Optional context; when present, an HTTP inspection interceptor is added.
     */
    fun createRetrofit(context: Context?): Retrofit {
        // Reads may wait up to five minutes and connects up to one minute. The auth interceptor is
        // added first, so it runs before the inspection interceptor.
        val builder = OkHttpClient.Builder()
            .readTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(AuthInterceptor())

        // Only added when a context is given; a null context yields a client with just the auth
        // interceptor.
        context?.let {
            builder.addInterceptor(
                ChuckerInterceptor.Builder(it)
                    .collector(ChuckerCollector(it))
                    .maxContentLength(2500000L)
                    .redactHeaders(listOf("X-Api-Key", "Authorization"))
                    .alwaysReadResponseBody(false)
                    .build()
            )
        }

        // Each call builds a new OkHttpClient; only getService caches its result.
        return retrofitBuilder.client(builder.build()).build()
    }

    /**
     * OkHttp interceptor that adds the Authorization header.
     * Reads the key from RemoteConfig.
     */
    class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // The key is read from RemoteConfig on every request, so a changed key takes effect
            // without rebuilding the client. header() replaces any existing value.
            val req = request.newBuilder()
                .header("Content-Type", "application/json")
                .header("Authorization", RemoteConfig.getRcFreskDeskAuthKey())
                .method(request.method, request.body)
                .build()
            return chain.proceed(req)
        }
    }
}
