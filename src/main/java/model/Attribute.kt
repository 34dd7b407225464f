/*
 * Named attribute holding any value, tagged with its AttributeType.
 */
package model

import com.moengage.core.internal.model.AttributeType

data class Attribute(
    val name: String,
    val value: Any,
    val attributeType: AttributeType
)
