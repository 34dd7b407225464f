/*
 * Error listener that ignores every error, used when no listener is given.
 */
package pdfviewer;

class NoOpErrorListener implements ErrorListener {

    @Override
    public void onError(Throwable t) {

    }

}
