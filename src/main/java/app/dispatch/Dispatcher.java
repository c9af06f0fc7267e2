/*
 * Declares one operation that hands a prioritized item to a handler.
 */
package app.dispatch;

public interface Dispatcher {
    void dispatch(PrioritizedItem item, Handler handler);
}
