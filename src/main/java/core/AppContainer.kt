/*
 * Builds a single database connection from the application context and hands that same connection
 * to every DAO it exposes. Callers reach it through the companion: init must run before
 * getInstance, which otherwise throws. The first time the database file is made, OpenHelper
 * creates the tables and then their indexes.
 */
package core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.data.dao.InfoDao
import app.data.dao.MenstruationDao
import app.data.dao.NoteDao
import app.data.dao.PeriodRecordDao
import app.data.dao.SettingDao
import app.data.dao.TrackerDao
import app.db.AlarmContract
import app.db.FeatureContract
import app.db.InfoContract
import app.db.KeyValueContract
import app.db.MenstruationContract
import app.db.NoteContract

/**
 * Opens the app's database and hands out its DAOs.
 */
class AppContainer private constructor(private val context: Context) {

    /**
     * Opening here creates or opens the file as the container is built, running
     * OpenHelper.onCreate on a new file. The DAO properties below rely on this field already being
     * set, since Kotlin initialises properties in declaration order.
     */
    private val database: SQLiteDatabase = OpenHelper(context).writableDatabase

    val menstruationDao = MenstruationDao().also { it.setDatabase(database) }
    val noteDao = NoteDao().also { it.setDatabase(database) }
    val infoDao = InfoDao().also { it.setDatabase(database) }
    val trackerDao = TrackerDao().also { it.setDatabase(database) }
    val periodRecordDao = PeriodRecordDao().also { it.setDatabase(database) }
    val settingDao = SettingDao().also { it.setDatabase(database) }

    private class OpenHelper(context: Context) : SQLiteOpenHelper(context, "period.db", null, 1) {

        override fun onCreate(db: SQLiteDatabase) {
            // The create-table statements run before the index statements, because an index can
            // only be built on a table that already exists.
            listOf(
                MenstruationContract.columns.createTableSql, NoteContract.columns.createTableSql,
                InfoContract.columns.createTableSql, FeatureContract.columns.createTableSql,
                AlarmContract.columns.createTableSql, KeyValueContract.columns.createTableSql,
                MenstruationContract.columns.indexSql, NoteContract.columns.indexSql, InfoContract.columns.indexSql
            ).forEach { db.execSQL(it) }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    companion object {
        private var instance: AppContainer? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context): AppContainer {
            val app = context.applicationContext ?: context
            // A new container is built only when none exists or the cached one came from another
            // context. Repeated calls with the same application get the same object back, which
            // AppInitializer compares by identity to decide whether to set up analytics again.
            return instance?.takeIf { it.context === app } ?: AppContainer(app).also { instance = it }
        }

        /**
         * Throws IllegalStateException until init has run at least once.
         */
        @JvmStatic
        fun getInstance(): AppContainer = instance ?: throw IllegalStateException("AppContainer.init was not called")
    }
}
