package api

import org.json.JSONObject
import utils.CoreUtils

/**
 * Collects the attributes of one event. Attributes added with the same key replace the earlier
 * value. A non-interactive event carries "N_I_E": 1, which the evaluator reads.
 */
class EventBuilder {
    private val attributes = JSONObject()
    private var nonInteractive = false

    fun addAttribute(key: String, value: Any?): EventBuilder {
        attributes.put(key, value ?: JSONObject.NULL)
        return this
    }

    fun setNonInteractive(): EventBuilder {
        nonInteractive = true
        return this
    }

    /**
     * Ends building; the builder itself holds the result.
     */
    fun build(): EventBuilder = this

    fun complete(): EventBuilder = build()

    /**
     * A copy of the attributes, with "N_I_E" for a non-interactive event.
     */
    fun getAttributes(): JSONObject {
        val copy = JSONObject(attributes.toString())
        if (nonInteractive) copy.put(NON_INTERACTIVE_KEY, 1)
        return copy
    }

    fun toMap(): JSONObject = getAttributes()

    companion object {
        private const val NON_INTERACTIVE_KEY = "N_I_E"

        /**
         * The stored form of an event: its name, attributes, time, and the non-interactive flag
         * raised to the top level when the attributes carry it.
         */
        @JvmStatic
        fun buildEvent(eventName: String, attributes: JSONObject?): JSONObject {
            val attrs = JSONObject(attributes?.toString() ?: "{}")
            val event = JSONObject()
                .put("EVENT_ACTION", eventName)
                .put("EVENT_G_TIME", CoreUtils.currentMillis().toString())
                .put("EVENT_L_TIME", CoreUtils.currentISOTime())
            if (attrs.has(NON_INTERACTIVE_KEY)) {
                event.put(NON_INTERACTIVE_KEY, attrs.getInt(NON_INTERACTIVE_KEY))
                attrs.remove(NON_INTERACTIVE_KEY)
            }
            event.put("EVENT_ATTRS", attrs.toString())
            return event
        }
    }
}
