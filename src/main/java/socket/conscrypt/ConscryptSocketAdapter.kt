/*
 * Each call first checks that the socket is Conscrypt-backed, otherwise doing nothing or returning
 * null; the companion factory additionally requires platform support before
 * DelegatingSocketAdapter creates an instance.
 */
package socket.conscrypt

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform

/**
 * Configures ALPN on Conscrypt sockets.
 */
class ConscryptSocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  override fun isSupported(): Boolean = ConscryptPlatform.isSupported

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return if (matchesSocket(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }
  }

  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    // Non-Conscrypt sockets are left unconfigured.
    if (matchesSocket(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      // Converts the OkHttp protocol list into ALPN name strings.
      Conscrypt.setApplicationProtocols(sslSocket,
          Platform.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    val factory = object: DelegatingSocketAdapter.SocketAdapterFactory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // Also requires platform support, unlike the adapter's own matchesSocket.
        return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
      }

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        // The socket is unused; the adapter keeps no per-socket state.
        return ConscryptSocketAdapter()
      }
    }
  }
}
