/*
 * Supplies shared app dependencies through plain factory functions, with no container behind them.
 * Both network providers return the single ApiClient instance and initialise it on first use, so
 * either may be called first. The other providers build a new uploader on every call, or fetch the
 * DAO and user provider from the context.
 */
package app.di

import android.content.Context
import api.ApiClient
import api.ApiClient2
import api.QuickInsureApi
import app.rto.RtoDao
import user.UserProvider
import `in`.drarovia.quickinsure.dbUtils.AppDatabase
import `in`.drarovia.quickinsure.global.GlobalData
import inspection.AbstractInspectionUploader
import inspection.InspectionAssetUploader

object AppModule {

    fun provideCore(context: Context): QuickInsureApi {
        val client = ApiClient.instance
        if (client.isInitialized()) {
            return client.quickInsureApi
        }
        client.init(context)
        return client.quickInsureApi
    }


    fun provideManager(context: Context): ApiClient2 {
        val client = ApiClient.instance
        if (client.isInitialized()) {
            return client
        }
        client.init(context)
        return client
    }

    fun provideRepository(context: Context): AbstractInspectionUploader {
        return InspectionAssetUploader(context)
    }


    fun provideDao(context: Context): RtoDao {
        return AppDatabase.getDatabase(context).getDao()
    }

    fun provideGlobalData(context: Context): UserProvider {
        // When the application object is a GlobalData it is used directly; otherwise the instance
        // from getInstance is returned.
        return (context.applicationContext as? GlobalData) ?: GlobalData.getInstance()
    }
}
