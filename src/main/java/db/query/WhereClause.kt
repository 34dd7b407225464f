/*
 * Selection text and its arguments; either one may be null.
 */
package db.query

internal class WhereClause ( val clause : String?, val args: Array<String>?)
