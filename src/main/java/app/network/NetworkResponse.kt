package app.network

/**
 * The server's answer: the HTTP status, the body on success and the error text otherwise.
 */
class NetworkResponse(
    val statusCode: Int,
    val responseBody: String?,
    val errorMessage: String? = null
)
