/*
 * Builds the integration API service and the ticket service anew on each call.
 */
package app.di

import android.content.Context
import api.ApiClient
import api.ApiService
import app.util.RemoteConfig
import support.FreshdeskClient
import support.TicketApi

object NetworkModule {

    fun provideApiService(app: Context): ApiService {

        RemoteConfig.loadDefaults()
        // A non-blank localIp replaces the default host, and the path /integration/ is appended in
        // either case.
        val czUrl = (`in`.drarovia.quickinsure.global.GlobalData.getInstance()?.localIp?.takeUnless { it.isBlank() } ?: "https://integration.api.example") + "/integration/"
        return ApiClient.instance.buildRetrofit(app, czUrl, false).create(ApiService::class.java)
    }

    fun provideDataSource(app: Context): TicketApi {
        return FreshdeskClient.getService(app.applicationContext)
    }


}
