/*
 * Extends FunctionBase but declares no methods of its own.
 */
package app.functions;

public interface Function14 extends base.FunctionBase {
}
