/*
 * Holds two JSON objects, first and second, with no further logic.
 */
package model;

import org.json.JSONObject;

public class EventPayload2 {
	public final JSONObject first;
	public final JSONObject second;

	public EventPayload2(JSONObject first, JSONObject second) {
		this.first = first;
		this.second = second;
	}
}
