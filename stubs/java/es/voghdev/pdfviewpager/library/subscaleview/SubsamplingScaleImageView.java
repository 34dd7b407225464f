// Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager), which is not served: a view that
// shows an ImageSource scaled to fit, keeping its aspect ratio.
package es.voghdev.pdfviewpager.library.subscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows the source's bitmap; drawing it later shows what was rendered into it since. */
    public void setImage(ImageSource source) {
        setImageBitmap(source.bitmap);
    }
}
