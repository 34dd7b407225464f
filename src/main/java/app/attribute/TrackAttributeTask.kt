package app.attribute

import android.content.Context
import api.EventBuilder
import app.sdk.StorageManager
import com.moengage.core.SdkConfig
import com.moengage.core.internal.executor.TaskResult
import executor.BaseTask
import logger.Logger
import model.Attribute
import model.DataPoint
import model.DeviceAttribute
import model.EventPayload
import model.NullableValue
import moengage.core.MoECoreEvaluator

/**
 * Stores a user or device attribute and tracks it as an event, but only when its value changed
 * (see [MoECoreEvaluator.isValueChanged]), so repeating the same value sends nothing.
 */
class TrackAttributeTask(context: Context, private val attribute: Attribute) : BaseTask(context) {
    private val tag = "Core_TrackAttributeTask"

    override fun execute(): TaskResult {
        try {
            val repository = StorageManager.getNetworkComponent(context, SdkConfig.getConfig())
            val newValue = attribute.value.toString()
            val stored = repository.getAttribute(attribute.name)
            if (!MoECoreEvaluator().isValueChanged(NullableValue(stored?.value), NullableValue(newValue))) {
                Logger.verbose("$tag execute() : ${attribute.name} unchanged, not tracked.")
                return taskResult
            }
            repository.saveAttribute(DeviceAttribute(attribute.name, newValue))
            val payload = EventPayload(
                EVENT_NAME,
                EventBuilder().addAttribute(attribute.name, attribute.value)
                    .addAttribute("type", attribute.attributeType.name).getAttributes()
            )
            repository.addDataPoint(DataPoint(-1, payload.timestamp, payload.payloadJson))
            taskResult.a(true)
        } catch (e: Exception) {
            Logger.error("$tag execute() : ", e)
        }
        return taskResult
    }

    override fun getTaskTag(): String = "TRACK_ATTRIBUTE"

    companion object {
        const val EVENT_NAME = "EVENT_ACTION_USER_ATTRIBUTE"
    }
}
