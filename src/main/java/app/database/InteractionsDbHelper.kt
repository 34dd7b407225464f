package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's tables: tracked events waiting to be batched, batches waiting to be sent, the user's
 * attributes, received push campaigns, the notification inbox, and the
 * in-app campaigns with their evaluation stats.
 */
internal class InteractionsDbHelper(context: Context, name: String) :
    SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_DATA_POINTS (_id INTEGER PRIMARY KEY AUTOINCREMENT, gtime INTEGER, details TEXT)")
        db.execSQL("CREATE TABLE $TABLE_BATCHES (_id INTEGER PRIMARY KEY AUTOINCREMENT, gtime INTEGER, batch_data TEXT)")
        db.execSQL("CREATE TABLE $TABLE_ATTRIBUTES (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, value TEXT)")
        db.execSQL("CREATE TABLE $TABLE_CAMPAIGNS (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT UNIQUE, ttl INTEGER)")
        db.execSQL(
            "CREATE TABLE $TABLE_MESSAGES (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, " +
                "msgclicked INTEGER DEFAULT 0, msg_tag TEXT, gtime INTEGER, msgttl INTEGER, msg TEXT)"
        )
        db.execSQL(
            "CREATE TABLE $TABLE_INAPP_CAMPAIGNS (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT UNIQUE, type TEXT, " +
                "status TEXT, state TEXT, priority INTEGER, last_updated_time INTEGER, template_type TEXT, " +
                "deletion_time INTEGER, last_received_time INTEGER, campaign_meta TEXT)"
        )
        db.execSQL("CREATE TABLE $TABLE_INAPP_STATS (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, request_id TEXT, payload TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        const val TABLE_DATA_POINTS = "DATAPOINTS"
        const val TABLE_BATCHES = "BATCH_DATA"
        const val TABLE_ATTRIBUTES = "ATTRIBUTE_CACHE"
        const val TABLE_CAMPAIGNS = "CAMPAIGNLIST"
        const val TABLE_MESSAGES = "MESSAGES"
        const val TABLE_INAPP_CAMPAIGNS = "INAPP_V3"
        const val TABLE_INAPP_STATS = "INAPP_STATS"
    }
}
