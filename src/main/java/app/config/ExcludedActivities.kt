/*
 * Fixed set of fully qualified activity class names that every InAppConfig adds to its opt-out
 * names.
 */
package app.config

internal val excludedActivityNames: Set<String> = setOf(
    "com.moengage.pushbase.activities.PushTracker",
    "com.moengage.pushbase.activities.SnoozeTracker",
    "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"
)
