/*
 * Turns an API description into an OkHttp request. Strings containing "@{" are treated as
 * templates and resolved against a JSON object through JsonDataBinder. createCall builds the
 * request with createRequest and hands it to ApiClient's client. createRequest uses
 * createRequestBody for the body and then resolves the URL and the query parameters.
 */
package `in`.drarovia.quickinsure.model.add

import api.ApiClient

import android.content.Context

import app.databinding.JsonDataBinder as DataBinding

import app.util3.getJsonString

import com.google.gson.JsonObject

import com.google.gson.annotations.SerializedName

import `in`.drarovia.quickinsure.model.dynamicProducts.JsonDataBindingMapper

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class ApiParams(
    val url: String?,
    val method: String?,
    @SerializedName("query_params")
    val queryParams: HashMap<String, String>? = null,
    val body: String? = null,
    val body_mappers: ArrayList<JsonDataBindingMapper>? = null,
    val response_mapping: ArrayList<JsonDataBindingMapper>? = null
) {

    fun createCall(json: JsonObject?, context: Context? = null): Call {
        return ApiClient.getClient(context?.applicationContext, true).newCall(createRequest(json,context))
    }


    /**
     * method must be non-null; OkHttp also checks the body against it, for example rejecting a
     * non-null body for GET.
     */
    fun createRequest(json: JsonObject?, context: Context?): Request {
        val mapper = DataBinding(json)
        // Resolves templates against json and returns plain strings unchanged, so a mapper's from
        // can be a literal.
        val send: (msg: String) -> Any? = {
            if (it.contains("@{"))
                mapper.resolve(it)
            else
                it
        }
        val requestBuilder = Request.Builder()
        requestBuilder.method(method!!, createRequestBody(send))
        val url = mapper.resolveTemplate(url)
        // A URL containing "http" anywhere is kept as is; otherwise ApiClient.BASE_URL is
        // prefixed, e.g. "/quote" becomes BASE_URL + "/quote".
        val urlBuilder = (if (url.contains("http")) url else ApiClient.BASE_URL + url).toHttpUrl()
            .newBuilder()
        queryParams?.keys?.forEach {
            val value = queryParams[it]
            val resolvedValue = if (value?.contains("@{") == true)
                // Resolved values go through getJsonString before becoming query text.
                mapper.resolve(value).getJsonString()
            else
                value
            urlBuilder.addQueryParameter(it, resolvedValue)
        }
        return requestBuilder.url(urlBuilder.build()).build()
    }

    fun createRequestBody(getValue: (key: String) -> Any?): RequestBody? {
        // With no mappers the body is null. Otherwise each mapper binds getValue(from) at path to
        // in a new JsonObject. runCatching skips a failing mapper, including one with null to or
        // from, and the others still bind.
        if (!body_mappers.isNullOrEmpty()) {
            val json = JsonObject()
            val binder = DataBinding(json)
            body_mappers.forEach {
                kotlin.runCatching {
                    binder.bind(it.to!!, getValue(it.from!!))
                }
            }
            return json.toString().toRequestBody("application/json".toMediaType())
        }
        return null
    }

}
