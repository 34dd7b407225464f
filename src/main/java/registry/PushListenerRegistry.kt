package registry

import listeners.PushEventListener
import java.util.concurrent.CopyOnWriteArrayList

class PushListenerRegistry private constructor() {
    private val listeners = CopyOnWriteArrayList<PushEventListener>()

    fun addListener(listener: PushEventListener) {
        listeners.addIfAbsent(listener)
    }

    fun getListeners(): List<PushEventListener> = listeners

    companion object {
        private val instance = PushListenerRegistry()

        @JvmStatic
        fun getInstance(): PushListenerRegistry = instance
    }
}
