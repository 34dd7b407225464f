package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * Observes streams pushed by the server.
 *
 * [NONE] returns true from every method and skips any pushed data.
 */
interface PushObserver {
    /**
     * Describes the request that the server intends to push a response for.
     */
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * The response headers corresponding to a previously-pushed stream.
     */
    fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    /**
     * A chunk of response data corresponding to a previously-pushed stream.
     *
     * @param source the data to read.
     * @param byteCount number of bytes to read.
     */
    fun onData(
        streamId: Int,
        source: BufferedSource,
        byteCount: Int,
        inFinished: Boolean
    ): Boolean

    /**
     * Called when a pushed stream is reset with [errorCode].
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    /**
     * Stateless, so one shared instance can be reused for any number of pushed streams.
     */
    companion object {
        @JvmField
        val NONE: PushObserver = object : PushObserver {
            override fun onRequest(streamId: Int, requestHeaders: List<Header>) = true

            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean) =
                true

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // The pushed bytes must still be consumed from source, or they would stay unread
                // for the next reader.
                source.skip(byteCount.toLong())
                return true
            }

            // Nothing to release because this observer keeps no per-stream state.
            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
        }
    }
}
