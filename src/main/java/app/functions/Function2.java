package app.functions;

/**
 * Function with two arguments; invoke maps p1 and p2 to a result.
 */
public interface Function2 extends base.FunctionBase {
   Object invoke(Object p1, Object p2);
}
