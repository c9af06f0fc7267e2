/*
 * A single-method callback that receives the name of each posted event.
 */
package events

fun interface EventListener {
    fun onEvent(event: String)
}
