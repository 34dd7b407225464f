/*
 * Holds a mutable map of string keys to string values.
 */
package app.inapp.model

internal class CampaignAssets(val assets: MutableMap<String, String>)
