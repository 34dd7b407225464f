package remoteconfig

/**
 * The config last synced from the server, shared by the whole process.
 */
object SdkInstance {
    @Volatile
    @get:JvmName("getConfig")
    var syncConfig: SyncConfig = SyncConfig()
}
