package app.inapp.model;

/**
 * An RGBA color; alpha runs from 0 to 1.
 */
public class Color {
    public final int red;
    public final int green;
    public final int blue;
    public final float alpha;

    public Color(int red, int green, int blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Color color = (Color) o;
        return red == color.red && green == color.green && blue == color.blue && Float.compare(alpha, color.alpha) == 0;
    }

    @Override
    public int hashCode() {
        return ((red * 31 + green) * 31 + blue) * 31 + Float.floatToIntBits(alpha);
    }

    @Override
    public String toString() {
        return "{\"r\":" + red + ", \"g\":" + green + ", \"b\":" + blue + ", \"a\":" + alpha + "}";
    }
}
