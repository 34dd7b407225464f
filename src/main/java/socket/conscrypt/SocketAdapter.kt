package socket.conscrypt

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

/**
 * Adapts SSLSocket configuration.
 *
 * Platform-specific decisions are made in implementations.
 */

interface SocketAdapter {

  /** Returns true if this adapter can configure this socket instance. */
  fun matchesSocket(sslSocket: SSLSocket): Boolean

  /**
   * Returns true if the current platform is supported.
   */
  fun isSupported(): Boolean

  /**
   * Returns the negotiated protocol.
   *
   * @return the protocol negotiated, or null if no protocol was negotiated.
   */
  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  /**
   * Get a trust manager for the SSL socket factory.
   *
   * @return null if the default trust manager should be used.
   */
  @Throws(IllegalAccessException::class)
  fun buildTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
    // The default returns null, so the default trust manager is used unless an implementation
    // overrides this.
    return null
  }

  /**
   * @return true if this adapter handles the [sslSocketFactory].
   */
  fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean {
    // The default returns false, so an adapter handles no socket factory unless it overrides this.
    return false
  }

  /**
   * Configures the socket for TLS, including the ALPN protocols.
   */
  fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
