/*
 * Keeps each listener with the set of names it registered for. A post calls every listener whose
 * set holds the name, on the main thread and in registration order.
 */
package events

import android.os.Handler
import android.os.Looper

/**
 * In-process bus: listeners register for event names and are called on the main thread.
 */
object EventBus {

    private val listeners = LinkedHashMap<EventListener, Set<String>>()

    @Synchronized
    fun register(listener: EventListener, vararg events: String) {
        // Registering again replaces the listener's earlier names rather than adding to them.
        listeners[listener] = events.toSet()
    }

    @Synchronized
    fun unregister(listener: EventListener) {
        listeners.remove(listener)
    }

    fun post(event: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { post(event) }
            return
        }
        // The targets are copied under the lock and called outside it, so a listener may register
        // or unregister while it is being notified.
        val targets = synchronized(this) { listeners.filterValues { event in it }.keys.toList() }
        targets.forEach { it.onEvent(event) }
    }
}
