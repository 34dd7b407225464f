/*
 * Sends attributes and events to the shared TaskQueue as tasks, and can also write an event
 * straight to local storage. trackAttribute checks isTrackingEnabled first, which needs the remote
 * SDK switch on, the store cache enabled and identifiers not disabled, and drops the attribute if
 * any of these fails. trackEvent turns the builder into an EventPayload and hands it to sendEvent.
 * persistEvent skips the queue and inserts a DataPoint through the store.
 */
package app.tracking

import android.content.Context
import app.attribute.TrackAttributeTask
import app.sdk.StorageManager
import app.event.TrackEventTask
import executor.TaskQueue
import api.EventBuilder
import remoteconfig.SdkInstance
import com.moengage.core.SdkConfig
import model.Attribute
import model.DataPoint
import model.EventPayload

/**
 * Internal implementation class for the Tracking feature.
 */
class EventTracker internal constructor(private val context: Context) {
    /**
     * Only incrementCounter and resetCounter change this value, because the setter is private.
     */
    var counter: Int = 0
        private set

    // region - Counters
    fun incrementCounter() {
        counter++
    }

    fun resetCounter() {
        counter = 0
    }

    // endregion
    /*
     * ------------------ User Attribute Methods ----------------------
     */
    // region - User Attributes
    fun trackAttribute(attribute: Attribute) {
        val remoteConfig = SdkInstance.syncConfig
        val config = SdkConfig.getConfig()
        // Returns without queuing anything, so a dropped attribute is never retried.
        if (!isTrackingEnabled(context, remoteConfig, config)) return
        TaskQueue.getInstance().add(TrackAttributeTask(context, attribute))
    }

    // endregion
    /*
     * ------------------ Events Methods ----------------------
     */
    // region - Events
    fun trackEvent(action: String, attributes: EventBuilder) {
        val model = EventPayload(action, attributes.toMap())
        sendEvent(model)
    }

    fun sendEvent(event: EventPayload) {
        // Unlike trackAttribute, this queues the event without checking isTrackingEnabled.
        TaskQueue.getInstance().add(TrackEventTask(context, event))
    }

    fun persistEvent(event: EventPayload) {
        val dataPoint = DataPoint(-1, event.timestamp, event.payloadJson)
        val sdkConfig = SdkConfig.getConfig()
        StorageManager.getNetworkComponent(context, sdkConfig)
            .insertEventRecord(dataPoint)
    }
    // endregion
}
