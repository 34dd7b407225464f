/*
 * Holds a scale that defaults to 1 and x and y translations that default to 0, all set by the
 * adapter builder.
 */
package pdfviewer;

public class ViewTransform {
    float scale = 1;
    float translateX = 0;
    float translateY = 0;

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

}
