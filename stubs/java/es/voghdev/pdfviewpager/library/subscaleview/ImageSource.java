// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager), which is not served: the image
// a SubsamplingScaleImageView shows. Its bitmap factory keeps the called (minified) name b.
package es.voghdev.pdfviewpager.library.subscaleview;

import android.graphics.Bitmap;

public final class ImageSource {
    final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** An image source that shows this bitmap. */
    public static ImageSource b(Bitmap bitmap) {
        if (bitmap == null) throw new NullPointerException("Bitmap must not be null");
        return new ImageSource(bitmap);
    }
}
