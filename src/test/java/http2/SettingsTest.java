package http2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import okhttp3.internal.http2.ErrorCode;
import okio.Buffer;

import org.junit.Test;

public class SettingsTest {

    @Test
    public void unsetValuesReadAsDefaultsAndUnknownIdsAreDropped() {
        Settings s = new Settings();
        assertEquals(-1, s.getHeaderTableSize());
        assertEquals(16384, s.getMaxFrameSize(16384));
        assertEquals(Integer.MAX_VALUE, s.getMaxConcurrentStreams());
        assertEquals(Settings.DEFAULT_INITIAL_WINDOW_SIZE, s.getInitialWindowSize());

        s.set(Settings.HEADER_TABLE_SIZE, 4096).set(Settings.INITIAL_WINDOW_SIZE, 1000)
                .set(Settings.COUNT, 5).set(-1, 5);

        assertEquals(2, s.size());
        assertEquals(4096, s.getHeaderTableSize());
        assertEquals(1000, s.getInitialWindowSize());
        assertFalse(s.isSet(Settings.MAX_FRAME_SIZE));
    }

    @Test
    public void mergeCopiesOnlyTheOtherSidesSetValues() {
        Settings local = new Settings().set(Settings.MAX_CONCURRENT_STREAMS, 10).set(Settings.MAX_FRAME_SIZE, 20000);
        Settings peer = new Settings().set(Settings.MAX_FRAME_SIZE, 30000).set(Settings.INITIAL_WINDOW_SIZE, 0);

        local.merge(peer);

        assertEquals(10, local.getMaxConcurrentStreams());
        assertEquals(30000, local.getMaxFrameSize(0));
        assertTrue(local.isSet(Settings.INITIAL_WINDOW_SIZE));
        assertEquals(0, local.getInitialWindowSize());
        assertEquals(3, local.size());
    }

    @Test
    public void noneObserverAcceptsPushesAndSkipsTheirData() throws Exception {
        Buffer source = new Buffer().writeUtf8("pushedNEXT");
        assertTrue(PushObserver.NONE.onData(2, source, 6, true));
        assertEquals("NEXT", source.readUtf8());
        PushObserver.NONE.onReset(2, ErrorCode.CANCEL);
    }
}
