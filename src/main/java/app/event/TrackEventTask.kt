package app.event

import android.content.Context
import app.tracking.EventTracker
import com.moengage.core.internal.executor.TaskResult
import executor.BaseTask
import inapp.InAppDisplayManager
import logger.Logger
import model.Attribute
import model.EventPayload
import org.json.JSONObject

/**
 * Stores a tracked event for the next batch and offers it to the in-app module, which shows the
 * campaigns it triggers.
 */
class TrackEventTask(context: Context, private val event: EventPayload) : BaseTask(context) {

    /**
     * An event given as an attribute: its name, and its attributes as a JSON object value.
     */
    constructor(context: Context, event: Attribute) :
        this(context, EventPayload(event.name, event.value as? JSONObject ?: JSONObject()))

    override fun execute(): TaskResult {
        try {
            EventTracker(context).persistEvent(event)
            InAppDisplayManager.getInstance().onEventTracked(context, event)
            taskResult.a(true)
        } catch (e: Exception) {
            Logger.error("Core_TrackEventTask execute() : ", e)
        }
        return taskResult
    }

    override fun getTaskTag(): String = "TRACK_EVENT"
}
