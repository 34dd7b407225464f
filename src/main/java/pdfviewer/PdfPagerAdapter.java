/*
 * Base ViewPager adapter over a PDF file opened with the platform PdfRenderer. Construction
 * resolves the path to a file descriptor, opens the renderer, measures page 0 at the render scale
 * and sizes a RingBitmapCache from it. Subclasses then draw pages into bitmaps from that cache. If
 * opening throws an IOException it goes to the error listener and the renderer stays null, so
 * getCount reports 0.
 */
package pdfviewer;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;

public class PdfPagerAdapter extends PagerAdapter {

    protected Context context;
    protected PdfRenderer renderer;

    protected LayoutInflater inflater;
    /**
     * Replaced only by the three-argument constructor, and only when that listener is non-null.
     */
    protected ErrorListener errorListener = new NoOpErrorListener();

    protected BitmapCache bitmapCache;

    /**
     * Relation between PDF size and screen pixels.
     * Used to scale pdf view on screen for "HiDPI".
     */
    protected float scale;

    /**
     * An amount of cached pre-rendered pages.
     */
    protected int cacheSize;

    protected String filePath;

    public PdfPagerAdapter(Context context, final String filePath) {
        this.filePath = filePath;
        this.context = context;
        // By default pages render at twice their PDF size, and the cache holds 2*1+1 = 3 bitmaps.
        scale = 2.0f;
        cacheSize = 1;
        openRenderer();
    }

    public PdfPagerAdapter(Context context, final String filePath, ErrorListener errorListener) {
        this.filePath = filePath;
        this.context = context;
        scale = 2.0f;
        cacheSize = 1;
        // Set before openRenderer so that an opening error reaches this listener rather than the
        // no-op one.
        if (null != errorListener) this.errorListener = errorListener;
        openRenderer();
    }


    public void close() {
        clearCache();
        if (null != renderer) renderer.close();
    }

    /**
     * Every cached bitmap is sized from page 0 only. A 612 by 792 point page at scale 2 gives 1224
     * by 1584 pixels, with the cast dropping any fraction. The page is closed before returning
     * because the renderer allows only one open page at a time.
     */
    protected RenderConfig createPageSize(PdfRenderer renderer, float scale) {
        PdfRenderer.Page p = openPage(renderer, 0);
        RenderConfig config = new RenderConfig();
        config.setScale(scale);
        config.setCacheSize(cacheSize);
        config.setWidth((int) (p.getWidth() * scale));
        config.setHeight((int) (p.getHeight() * scale));
        p.close();
        return config;
    }

    protected PdfRenderer.Page openPage(PdfRenderer renderer, int i) {
        return renderer.openPage(i);
    }

    /**
     * Paths resolve in this order. An existing file at the given path opens read-only. Otherwise a
     * path without a leading slash, such as "docs/a.pdf", opens from the app cache directory. Any
     * other path goes through the content resolver as a file URI.
     */
    protected ParcelFileDescriptor openDescriptor(String filePath) throws FileNotFoundException {
        File f = new File(filePath);
        if (null != f && f.exists()) {
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        if (isRelativePath(filePath)) {
            File file = new File(context.getCacheDir(), filePath);
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(
                    file,ParcelFileDescriptor.MODE_READ_ONLY);
            return parcelFileDescriptor;
        }
        URI uri = URI.create(String.format("file://%s", filePath));
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().
                openFileDescriptor(Uri.parse(uri.toString()), "rw");
        return parcelFileDescriptor;
    }

    protected void openRenderer() {
        try {
            renderer = new PdfRenderer(openDescriptor(filePath));
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RenderConfig config = createPageSize(renderer, scale);
            bitmapCache = new RingBitmapCache(config);
        } catch (IOException ex) {
            errorListener.onError(ex);
        }
    }

    protected boolean isRelativePath(String filePath) {
        return !filePath.startsWith("/");
    }

    protected void clearCache() {
        if (null != bitmapCache) bitmapCache.clear();
    }

    @Override
    public int getCount() {
        if (null != renderer) return renderer.getPageCount();
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View page, Object object) {
        return page == ((View) object);
    }


}
