/*
 * Extends FunctionBase but declares no methods of its own.
 */
package app.functions;

public interface Function3 extends base.FunctionBase {
}
