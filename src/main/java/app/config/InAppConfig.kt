/*
 * Holds in-app display settings and the names of activities where in-app content is opted out. The
 * name set starts from the given classes' names plus excludedActivityNames, so it is never empty,
 * and addActivityNames can grow it later; duplicate names collapse.
 */
package app.config

/**
 * Class to store in-app settings.
 *
 * Create the settings either by supplying values for all the fields or use the default settings.
 */
class InAppConfig(
    private var shouldHideStatusBar: Boolean,
    private var optOutActivities: Set<Class<*>>?,
    private var javascriptEnabled: Boolean,
) {

    val activityNames: MutableSet<String> = mutableSetOf()

    init {
        optOutActivities?.forEach {
            activityNames.add(it.name)
        }
        // Added after the caller's classes, so these names are kept even when optOutActivities is
        // null.
        activityNames.addAll(excludedActivityNames)
    }

    val isStatusBarHidden: Boolean
        get() = shouldHideStatusBar

    val isJavascriptEnabled
        get() = javascriptEnabled

    fun addActivityNames(screenNames: Set<String>) {
        activityNames.addAll(screenNames)
    }

    override fun toString(): String {
        return "(shouldHideStatusBar=$shouldHideStatusBar, optOutActivities=$optOutActivities, " +
            "activityNames=$activityNames, isJavascriptEnabled=$javascriptEnabled)"
    }

    /**
     * Defaults: status bar hidden, no caller opt-outs, JavaScript enabled.
     */
    constructor() : this(true, emptySet(), true)

    constructor(
        shouldHideStatusBar: Boolean,
        optOutActivities: Set<Class<*>>?,
    ) : this(shouldHideStatusBar, optOutActivities, true)
}
