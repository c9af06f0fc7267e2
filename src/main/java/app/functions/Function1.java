/*
 * Callback taking one argument and returning a result through invoke.
 */
package app.functions;

public interface Function1 extends base.FunctionBase {
   Object invoke(Object p1);
}
