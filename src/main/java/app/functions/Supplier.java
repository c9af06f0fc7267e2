/*
 * Callback with no arguments whose get returns a value.
 */
package app.functions;

public interface Supplier extends base.FunctionBase {
   Object get();
}
