package model;

/**
 * A stored text value that may be absent.
 */
public class NullableValue {
    public final String value;

    public NullableValue(String value) {
        this.value = value;
    }

    /**
     * A missing holder, a null value and "" are all empty.
     */
    public static boolean isEmpty(NullableValue nullableValue) {
        return nullableValue == null || nullableValue.value == null || nullableValue.value.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NullableValue)) return false;
        NullableValue that = (NullableValue) o;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
