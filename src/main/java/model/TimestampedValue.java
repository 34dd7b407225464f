package model;

/**
 * A value with the time it was stored (ISO-8601 UTC or epoch millis, as utils.DateUtils reads).
 */
public class TimestampedValue {
    public final NullableValue value;
    public final String timestamp;

    public TimestampedValue(NullableValue value, String timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimestampedValue)) return false;
        TimestampedValue that = (TimestampedValue) o;
        return (value != null ? value.equals(that.value) : that.value == null)
                && (timestamp != null ? timestamp.equals(that.timestamp) : that.timestamp == null);
    }

    @Override
    public int hashCode() {
        return 31 * (value != null ? value.hashCode() : 0) + (timestamp != null ? timestamp.hashCode() : 0);
    }
}
