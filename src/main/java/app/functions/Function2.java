package app.functions;

/**
 * Function with two arguments; apply maps p1 and p2 to a result.
 */
public interface Function2 extends base.FunctionBase {
   Object apply(Object p1, Object p2);
}
