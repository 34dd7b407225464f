/* Stand-in for the push SDK's condition evaluator: checks a trigger condition against an event's attributes. */
package com.moengage.evaluator

import org.json.JSONArray
import org.json.JSONObject

/**
 * A condition is {"and": [...]}, {"or": [...]}, {"not": {...}} or a comparison
 * {"attribute": name, "operator": "eq" | "neq" | "contains" | "gt" | "lt" | "in" | "exists", "value": v}.
 * Numbers compare as numbers, everything else as text.
 */
class ConditionEvaluator(private val condition: JSONObject, private val attributes: JSONObject) {

    /** Whether the attributes satisfy the condition. */
    fun b(): Boolean = evaluate(condition)

    private fun evaluate(node: JSONObject): Boolean = when {
        node.has("and") -> children(node.getJSONArray("and")).all { evaluate(it) }
        node.has("or") -> children(node.getJSONArray("or")).any { evaluate(it) }
        node.has("not") -> !evaluate(node.getJSONObject("not"))
        else -> compare(node)
    }

    private fun children(array: JSONArray) = (0 until array.length()).map { array.getJSONObject(it) }

    private fun compare(node: JSONObject): Boolean {
        val name = node.getString("attribute")
        val operator = node.getString("operator")
        if (operator == "exists") return attributes.has(name)
        if (!attributes.has(name)) return false
        val actual = attributes.get(name)
        val expected = node.opt("value")
        return when (operator) {
            "eq" -> same(actual, expected)
            "neq" -> !same(actual, expected)
            "contains" -> actual.toString().contains(expected.toString())
            "gt" -> number(actual) > number(expected)
            "lt" -> number(actual) < number(expected)
            "in" -> (expected as JSONArray).let { values -> (0 until values.length()).any { same(actual, values.get(it)) } }
            else -> throw IllegalArgumentException("Unknown operator: $operator")
        }
    }

    private fun same(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a.toString() == b.toString()

    private fun number(value: Any?): Double = (value as? Number)?.toDouble() ?: value.toString().toDouble()
}
