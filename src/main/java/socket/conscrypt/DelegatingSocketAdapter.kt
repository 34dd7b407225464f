package socket.conscrypt

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
)
  : SocketAdapter {

  /**
   * Created lazily by the first matching socket, then reused for every later socket, even ones the
   * factory would not match.
   */
  private var delegate: SocketAdapter? = null

  /**
   * Synchronized so that concurrent first calls create at most one delegate.
   */
  @Synchronized private fun getDelegate(socket: SSLSocket): SocketAdapter? {
    if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
      delegate = socketAdapterFactory.create(socket)
    }

    return delegate
  }

  /**
   * Always true here, because the factory's match check decides whether a delegate exists.
   */
  override fun isSupported(): Boolean = true

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(
      sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    val adapter = getDelegate(sslSocket)
    return adapter?.getSelectedProtocol(sslSocket)
  }

  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    getDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
  }

  /** An abstract factory for creating a new [SocketAdapter]. */
  interface SocketAdapterFactory {

    /** Return true if the socket can be adapted. */
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    /** Return a new [SocketAdapter] that adapts the socket. */
    fun create(sslSocket: SSLSocket): SocketAdapter
  }
}
