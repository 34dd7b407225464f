/*
 * Callback that receives a Throwable reported by the PDF pager adapters.
 */
package pdfviewer;

public interface ErrorListener {
    void onError(Throwable t);
}
