package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import testing.SdkTestState;

@RunWith(RobolectricTestRunner.class)
public class SdkFilesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        SdkTestState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void filesAreSavedUnderTheBaseFolderAndDeletedWithTheirDirectories() {
        LocalDataCleaner cleaner = new LocalDataCleaner(context);
        File base = new File(context.getFilesDir(), "moengage");
        assertTrue(base.isDirectory());

        assertTrue(cleaner.saveFile2("cid1/img", "a.png", new ByteArrayInputStream(new byte[]{1, 2, 3})));
        assertTrue(cleaner.doesFileExist("cid1/img", "a.png"));
        assertEquals(3, cleaner.getFile("cid1/img", "a.png").length());
        assertFalse(cleaner.createDirectory("cid1"));

        cleaner.deleteDirectory("cid1");
        assertFalse(cleaner.doesDirectoryExist("cid1"));
        assertTrue(base.exists());

        cleaner.saveFile2("cid2", "b.png", new ByteArrayInputStream(new byte[]{1}));
        cleaner.clearBaseFolder();
        assertFalse(base.exists());
    }

    @Test
    public void aFailedSaveReportsFalse() {
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        assertFalse(new LocalDataCleaner(context).saveFile2("dir", "f", broken));
    }

    @Test
    public void versionInfoCachesTheAppMetaAndShowsScreensAddedLater() {
        VersionInfo info = VersionInfo.getInstance();
        assertSame(info.getCache(context), info.getCache(context));

        Set<String> screens = info.getScreenNames();
        info.addScreenName("a.Home");
        assertTrue(screens.contains("a.Home"));
    }
}
