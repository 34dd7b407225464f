/*
 * Passes each table operation unchanged to a BaseDao built on an InteractionsDbHelper for the
 * DB_NAME database. Failures therefore surface as the same -1 or null sentinels.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import db.query.QueryParams
import db.query.WhereClause

internal class InteractionsDao(private val context: Context) {

    /**
     * Each InteractionsDao instance builds its own helper and BaseDao once, at construction.
     */
    private val dbHelper = InteractionsDbHelper(context, DB_NAME)
    private val dao = BaseDao(dbHelper)

    fun bulkInsert(tableName: String, contentValues: List<ContentValues>) {
        dao.bulkInsert2(tableName, contentValues)
    }

    fun delete(tableName: String, whereClause: WhereClause?): Int {
        return dao.delete2(tableName, whereClause)
    }

    fun insert(tableName: String, contentValue: ContentValues): Long {
        return dao.insert2(tableName, contentValue)
    }

    fun query(tableName: String, queryParams: QueryParams): Cursor? {
        return dao.query2(tableName, queryParams)
    }

    fun update(tableName: String, contentValue: ContentValues, whereClause: WhereClause?): Int {
        return dao.update2(tableName, contentValue, whereClause)
    }

    companion object {
        private const val DB_NAME = "MOEInteractions"
    }
}
