/*
 * Mutable width and height pair with a readable string form.
 */
package app.inapp.model;

public class ViewDimension {
    public int height;
    public int width;

    /**
     * Arguments come as width then height, while toString lists height first, so check the order
     * when building one.
     */
    public ViewDimension(int width, int height) {
        this.height=height;
        this.width=width;
    }

    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        sb.append("ViewDimension{height=");
        sb.append(this.height);
        sb.append(", width=");
        sb.append(this.width);
        sb.append('}');
        return sb.toString();
    }
}
