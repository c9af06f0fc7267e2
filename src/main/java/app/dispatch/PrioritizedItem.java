/*
 * Abstract item with an id, a value and a priority; of builds a PrioritizedItemValue from null,
 * the value and Priority.HIGHEST.
 */
package app.dispatch;

public abstract class PrioritizedItem {
    public static PrioritizedItem of(Object value) {
        return new PrioritizedItemValue(null, value, Priority.HIGHEST);
    }

    public abstract Integer getId();
    public abstract Object getValue();
    public abstract Priority getPriority();
}
