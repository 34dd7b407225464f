package pdfviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// PdfRenderer needs the platform's PDF library, which Robolectric does not have, so the pages of a
// real document are not rendered here: the cache, and the adapter without a document, are checked.
@RunWith(RobolectricTestRunner.class)
public class PdfPagerAdapterTest {

    @Test
    public void ringCacheSharesASlotBetweenPagesOneRingApartAndErasesItOnReuse() {
        RenderConfig config = new RenderConfig();
        config.setCacheSize(1);
        config.setWidth(4);
        config.setHeight(6);
        RingBitmapCache cache = new RingBitmapCache(config);

        Bitmap page0 = cache.get(0);
        page0.eraseColor(Color.RED);
        assertNotSame(page0, cache.get(1));
        assertNotSame(page0, cache.get(2));
        Bitmap page3 = cache.get(3);

        assertSame(page0, page3);
        assertEquals(Color.TRANSPARENT, page3.getPixel(0, 0));
        assertEquals(4, page3.getWidth());

        cache.clear();
        assertTrue(page3.isRecycled());
        assertNotSame(page3, cache.get(0));
    }

    @Test
    public void aDocumentThatCannotBeOpenedGivesNoPagesAndReportsTheError() {
        Context context = RuntimeEnvironment.getApplication();
        List<Throwable> errors = new ArrayList<>();
        SubsamplingPdfPagerAdapter adapter = new SubsamplingPdfPagerAdapter(context, "missing.pdf", errors::add);

        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof FileNotFoundException);
        assertEquals(0, adapter.getCount());
        adapter.close();
    }
}
