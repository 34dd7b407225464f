/*
 * Source of page bitmaps looked up by index, with clear to release them.
 */
package pdfviewer;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap get(int index);

    void clear();
}
