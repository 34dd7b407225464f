/*
 * Runs insert, delete, query and update on a named table through an SQLiteOpenHelper. Every
 * operation catches any exception, logs it and returns a sentinel instead of throwing: -1 for row
 * ids and counts, or null for cursors. Each call fetches the helper's writable or readable
 * database anew. Bulk insert is only a loop of single inserts.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper

import logger.Logger

import db.query.QueryParams
import db.query.WhereClause

internal class BaseDao(private val databaseHelper: SQLiteOpenHelper) {

    private val tag: String = "Core_BaseDao"

    /**
     * Each row goes through insert2, which catches its own errors and returns -1, so a failing row
     * does not stop the rest and the failure is not reported here.
     */
    fun bulkInsert2(tableName: String, contentValues: List<ContentValues>) {
        try {
            contentValues.forEach { values -> insert2(tableName, values) }
        } catch (e: Exception) {
            Logger.error("$tag bulkInsert() : ", e)
        }
    }

    /**
     * A null whereClause passes null clause and args, which makes SQLiteDatabase.delete remove
     * every row; the result is the deleted row count.
     */
    fun delete2(tableName: String, whereClause: WhereClause?): Int {
        return try {
            val database = databaseHelper.writableDatabase
            database.delete(tableName, whereClause?.clause, whereClause?.args)
        } catch (e: Exception) {
            Logger.error("$tag delete() : ", e)
            -1
        }
    }

    fun insert2(tableName: String, contentValue: ContentValues): Long {
        return try {
            val database = databaseHelper.writableDatabase
            // SQLiteDatabase.insert also returns -1 on failure, so -1 covers both a rejected row
            // and a thrown exception.
            database.insert(tableName, null, contentValue)
        } catch (e: Exception) {
            Logger.error("$tag insert() : ", e)
            -1
        }
    }

    /**
     * The caller owns the returned cursor and must close it; null means the query threw.
     */
    fun query2(tableName: String, queryParams: QueryParams): Cursor? {
        return try {
            val database = databaseHelper.readableDatabase
            // A limit of -1 becomes a null limit, meaning no limit; a limit of 20 becomes the
            // string "20".
            database.query(
                tableName,
                queryParams.projection,
                queryParams.selection?.clause,
                queryParams.selection?.args,
                queryParams.groupBy,
                queryParams.having,
                queryParams.orderBy,
                if (queryParams.limit == -1) null else queryParams.limit.toString()
            )
        } catch (e: Exception) {
            Logger.error("$tag query() : ", e)
            null
        }
    }

    fun update2(tableName: String, contentValue: ContentValues, whereClause: WhereClause?): Int {
        return try {
            val database = databaseHelper.writableDatabase
            // A null whereClause updates every row in the table.
            database.update(tableName, contentValue, whereClause?.clause, whereClause?.args)
        } catch (e: Exception) {
            Logger.error("$tag update() : ", e)
            -1
        }
    }
}
