/*
 * Provides an OkHttp interceptor that can be created from a Context or through a Builder. The
 * private constructor takes the builder but reads nothing from it, and intercept returns whatever
 * the rest of the chain produces.
 */
package gardevio

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor private constructor(builder: Builder) : Interceptor {

    /**
     * Gives the same result as Builder(context).build().
     */
    constructor(context: Context) : this(Builder(context))

    // Passes every request through unchanged.
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    // The builder's options are accepted but have no effect.
    class Builder(private val context: Context) {
        fun setCollector(collector: InspectorConfig): Builder {
            return this
        }

        fun setEnabled(enabled: Boolean): Builder {
            return this
        }

        fun setMaxAge(timeInMillis: Long): Builder {
            return this
        }

        fun setHeaderNames(headerNames: Iterable<String>): Builder {
            return this
        }

        fun build(): HeaderInterceptor {
            return HeaderInterceptor(this)
        }
    }
}
