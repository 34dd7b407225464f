package api

import callbacks.BackgroundListener
import listeners.LogoutListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the listeners told when the app goes to the background and when a logout completes.
 */
internal class ListenerManager private constructor() {
    private val backgroundListeners = CopyOnWriteArrayList<BackgroundListener>()
    private val logoutListeners = CopyOnWriteArrayList<LogoutListener>()

    fun registerListener(listener: BackgroundListener) {
        backgroundListeners.addIfAbsent(listener)
    }

    fun addBackgroundListener(listener: BackgroundListener) = registerListener(listener)

    fun getBackgroundListeners(): List<BackgroundListener> = backgroundListeners

    fun addLogoutListener(listener: LogoutListener) {
        logoutListeners.addIfAbsent(listener)
    }

    fun getLogoutListeners(): List<LogoutListener> = logoutListeners

    companion object {
        private val instance = ListenerManager()

        @JvmStatic
        fun getInstance(): ListenerManager = instance
    }
}
