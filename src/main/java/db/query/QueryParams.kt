package db.query

/**
 * Parameters of a database query.
 * @property projection Names of the columns that are to be included in the results.
 */
internal class QueryParams(
  val projection: Array<String>,
  val selection: WhereClause?,
  val groupBy: String? = null,
  val having: String? = null,
  val orderBy: String? = null,
  val limit: Int = -1
)
