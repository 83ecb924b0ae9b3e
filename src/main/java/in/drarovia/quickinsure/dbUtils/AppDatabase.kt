/*
 * Room database that exposes an RtoDao and is opened lazily as one shared instance stored in the
 * companion object.
 */
package `in`.drarovia.quickinsure.dbUtils

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.rto.RtoDao
import app.util.Logger

abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): RtoDao

    companion object {
        private var INSTANCE: AppDatabase? = null

        /**
         * Synchronized on the companion, so two threads calling this for the first time build only
         * one database.
         */
        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            if (INSTANCE == null) {
                INSTANCE =
                    Room.databaseBuilder(context, AppDatabase::class.java, "appDatabase")
                        .fallbackToDestructiveMigration()
                        .addCallback(object : Callback() {
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                                // Runs only when the database file is first created, not on later
                                // opens.
                                Logger.error("<<<<<<<<<<<<<<<<<<<<<<<<<<DB CREATED>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
                            }
                        }).build()
            }
            return INSTANCE!!
        }
    }
}
