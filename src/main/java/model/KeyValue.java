/*
 * Holds one immutable string key with its string value.
 */
package model;

/**
 * Model holding key-value pair.
 *
 */
public class KeyValue {
	public final String key;
	public final String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
