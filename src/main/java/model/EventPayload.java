/*
 * Builds an event's JSON payload once at construction and keeps its name, attributes, creation
 * time, and whether it counts as interactive.
 */
package model;

import api.EventBuilder;
import utils.CoreUtils;
import moengage.core.MoECoreEvaluator;

import org.json.JSONObject;

public class EventPayload {
	public final String name;
	public final JSONObject attributes;
	public final long timestamp;
	public final boolean isInteractive;
	public final String payloadJson;

	public EventPayload(String eventName, JSONObject attributes) {
		// payloadJson is assigned first because the interactive check below reads it.
		this.payloadJson = EventBuilder.buildEvent(eventName, attributes).toString();
		this.name = eventName;
		this.attributes = attributes;
		this.timestamp = CoreUtils.currentMillis();
		isInteractive = new MoECoreEvaluator().isInteractiveEvent(payloadJson);
	}

	@Override
	public String toString() {
		return "Event{" + "name='" + name + '\'' + ", attributes=" + attributes +
				", isInteractiveEvent=" + isInteractive + '}'; //no I18N
	}
}
