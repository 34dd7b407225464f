/*
 * Pairs an app's version name with its integer version code.
 */
package model

data class AppMeta(
    val versionName: String,
    val versionCode: Int
)
