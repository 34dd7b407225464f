/*
 * Extends the PDF pager adapter to show each page in a SubsamplingScaleImageView, inflated once
 * per position. instantiateItem takes a bitmap from the ring cache, renders the page into it and
 * adds the view to the pager. Taps go to a click listener that can be replaced. A nested builder
 * gathers options and copies them onto the adapter after its constructor has run.
 */
package pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.View;
import android.view.ViewGroup;

import es.voghdev.pdfviewpager.library.R;
import es.voghdev.pdfviewpager.library.subscaleview.ImageSource;
import es.voghdev.pdfviewpager.library.subscaleview.SubsamplingScaleImageView;

import listener.DefaultClickListener;

/**
 * Pager adapter that shows each PDF page in a SubsamplingScaleImageView.
 */
public class SubsamplingPdfPagerAdapter extends PdfPagerAdapter {

    ViewTransform transform = new ViewTransform();
    View.OnClickListener clickListener = new DefaultClickListener();

    public SubsamplingPdfPagerAdapter(Context context, String filePath) {
        super(context, filePath);
    }

    public SubsamplingPdfPagerAdapter(Context context, String filePath, ErrorListener errorListener) {
        super(context, filePath, errorListener);
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = inflater.inflate(R.layout.view_pdf_page, container, false);
        SubsamplingScaleImageView view = (SubsamplingScaleImageView) v.findViewById(R.id.subsamplingImageView);
        // With no renderer, the inflated page is returned without being added to the container.
        if (null == renderer) return v;
        if (!(getCount() >= position)) return v;
        PdfRenderer.Page p = openPage(renderer, position) ;
        // Positions that differ by the ring length share a bitmap slot, such as 0 and 3 with three
        // slots, so rendering one overwrites the other's pixels.
        Bitmap b = bitmapCache.get(position);
        ImageSource source = ImageSource.b(b);
        view.setImage(source);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener the builder sets after
                // construction is the one called.
                clickListener.onClick(v);
            }
        });
        p.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // The page is closed right after rendering because the renderer allows only one open page
        // at a time.
        p.close();
        container.addView(v, 0);
        return v;
    }

    public static class SubsamplingPdfPagerAdapterBuilder {

        String path = "";
        float scale = 1;
        float translateX = 0;
        float translateY = 0;
        Context context;
        int cacheSize = 1;
        float renderScale = 2f;
        ErrorListener errorListener = new NoOpErrorListener();
        View.OnClickListener clickListener = new DefaultClickListener();

        public SubsamplingPdfPagerAdapterBuilder(Context context) {
            this.context = context;
        }

        /**
         * The constructor opens the file with path and errorListener, and the remaining values are
         * assigned to the adapter's fields afterwards.
         */
        public SubsamplingPdfPagerAdapter build() {
            SubsamplingPdfPagerAdapter adapter = new SubsamplingPdfPagerAdapter(context, path, errorListener);
            adapter.transform.setScale(scale);
            adapter.transform.setTranslateX(translateX);
            adapter.transform.setTranslateY(translateY);
            adapter.cacheSize = cacheSize;
            adapter.scale = renderScale;
            adapter.clickListener = clickListener;
            return adapter;
        }

        public SubsamplingPdfPagerAdapterBuilder setCacheSize(int size) {
            this.cacheSize = size;
            return this;
        }

        public SubsamplingPdfPagerAdapterBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public SubsamplingPdfPagerAdapterBuilder setScale(float scale) {
            this.scale = scale;
            return this;
        }

    }
}
