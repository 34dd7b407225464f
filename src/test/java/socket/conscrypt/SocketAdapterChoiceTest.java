package socket.conscrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertArrayEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

import org.conscrypt.Conscrypt;

import org.junit.Test;

public class SocketAdapterChoiceTest {

    // Conscrypt sockets only: once Robolectric has put Conscrypt first among the JVM's providers,
    // the JDK's own SSL classes no longer initialize.
    private static SSLSocket newSocket() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        context.init(null, null, null);
        return (SSLSocket) context.getSocketFactory().createSocket();
    }

    /** Answers "h2" for every socket, and counts how often the factory made one. */
    static class Recording implements SocketAdapter {
        public boolean matchesSocket(SSLSocket s) { return true; }
        public boolean isSupported() { return true; }
        public String getSelectedProtocol(SSLSocket s) { return "h2"; }
        public void configureTls(SSLSocket s, String host, List<? extends Protocol> p) { }
    }

    @Test
    public void delegateIsMadeByTheFirstMatchingSocketAndThenReused() throws Exception {
        SSLSocket first = newSocket();
        SSLSocket other = newSocket();
        List<SocketAdapter> made = new ArrayList<>();
        DelegatingSocketAdapter adapter = new DelegatingSocketAdapter(new DelegatingSocketAdapter.SocketAdapterFactory() {
            public boolean matchesSocket(SSLSocket s) { return s == first; }
            public SocketAdapter create(SSLSocket s) { Recording r = new Recording(); made.add(r); return r; }
        });

        assertNull(adapter.getSelectedProtocol(other));
        assertEquals(0, made.size());
        assertEquals("h2", adapter.getSelectedProtocol(first));
        assertEquals("h2", adapter.getSelectedProtocol(other));
        adapter.configureTls(other, "localhost", Collections.singletonList(Protocol.HTTP_2));
        assertEquals(1, made.size());
        assertFalse(adapter.matchesSocket(other));
    }

    @Test
    public void conscryptAdapterOffersAlpnNamesWithoutHttp10() throws Exception {
        SSLSocket socket = newSocket();
        ConscryptSocketAdapter adapter = new ConscryptSocketAdapter();

        adapter.configureTls(socket, "localhost", Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_1_1, Protocol.HTTP_2));

        assertTrue(ConscryptSocketAdapter.Companion.getFactory().matchesSocket(socket));
        assertArrayEquals(new String[] {"http/1.1", "h2"}, Conscrypt.getApplicationProtocols(socket));
        assertNull(adapter.getSelectedProtocol(socket));
    }
}
