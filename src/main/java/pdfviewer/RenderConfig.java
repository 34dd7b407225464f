/*
 * Holds bitmap size, cache size, scale and pixel format for the bitmap cache, with the format
 * defaulting to ARGB_8888 at four bytes per pixel.
 */
package pdfviewer;

import android.graphics.Bitmap;

public class RenderConfig {
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;
    float scale;
    int cacheSize;
    /**
     * These are pixel sizes, already multiplied by the scale when PdfPagerAdapter sets them.
     */
    int width;
    int height;
    Bitmap.Config config = DEFAULT_CONFIG;

    public Bitmap.Config getConfig() {
        return config;
    }

    public int getHeight() {
        return height;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
