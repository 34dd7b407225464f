/*
 * Fixed ring of reusable bitmaps of one size and format, picked by index modulo the ring length
 * and created on first use.
 */
package pdfviewer;

import android.graphics.Bitmap;
import android.graphics.Color;

public class RingBitmapCache implements BitmapCache{

    protected Bitmap[] bitmaps;
    private int count;
    private int width;
    private int height;
    private Bitmap.Config config;

    public RingBitmapCache(RenderConfig renderConfig) {
        this.count = countFor(renderConfig.getCacheSize());
        this.width = renderConfig.getWidth();
        this.height = renderConfig.getHeight();
        this.config = renderConfig.getConfig();
        bitmaps = new Bitmap[this.count];
    }

    protected void createBitmap(int index) {
        Bitmap b = Bitmap.createBitmap(width, height, config);
        bitmaps[index] = b;
    }

    /**
     * The index must be non-negative. With count 3, indexes 1 and 4 share a slot, so the bitmap
     * handed out for 4 is the one given for 1, erased to transparent.
     */
    public Bitmap obtainBitmap(int index) {
        int i = indexOf(index);
        if (null == bitmaps[i]) createBitmap(i);
        bitmaps[i].eraseColor(Color.TRANSPARENT);
        return bitmaps[i];
    }

    protected int indexOf(int index) {
        return index % count;
    }

    @Override
    public void clear() {
        recycleAll();
    }

    /**
     * Each slot is reset to null so the next get creates a fresh bitmap.
     */
    protected void recycleAll() {
        for (int i = 0; i < count; i++) {
            if (null != bitmaps[i]) {
                bitmaps[i].recycle();
                bitmaps[i] = null;
            }
        }
    }

    @Override
    public Bitmap get(int index) {
        return obtainBitmap(index);
    }

    private int countFor(int cacheSize) {
        return (cacheSize * 2) + 1;
    }
}
