/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): Expression, a style expression. The stand-in only holds the
 * operator and its arguments (it is never evaluated, since nothing is rendered); toString gives
 * the JSON-like array form.
 */
package com.mapbox.mapboxsdk.style.expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Expression {
    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Expression... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    private Expression(String operator, Object[] arguments, boolean raw) {
        this.operator = operator;
        this.arguments = arguments;
    }

    private static Expression of(String operator, Object... arguments) {
        return new Expression(operator, arguments, true);
    }

    private static Object[] withStops(Object[] head, Stop[] stops) {
        List<Object> all = new ArrayList<>(Arrays.asList(head));
        for (Stop stop : stops) {
            all.add(stop.input);
            all.add(stop.output);
        }
        return all.toArray();
    }

    public static Expression literal(Object value) {
        return of("literal", value);
    }

    /**
     * The real SDK's color(int) builds an rgba expression from the int's channels; this stub
     * instead wraps the int, formatted as eight hex digits, in a to-color expression, so the two
     * differ in toString output.
     */
    public static Expression color(int color) {
        return of("to-color", String.format("#%08X", color));
    }

    public static Expression get(String key) {
        return of("get", key);
    }

    public static Expression get(String key, Expression object) {
        return of("get", key, object);
    }

    public static Expression has(String key) {
        return of("has", key);
    }

    public static Expression eq(Expression compareOne, Object compareTwo) {
        return of("==", compareOne, compareTwo);
    }

    public static Expression neq(Expression compareOne, Object compareTwo) {
        return of("!=", compareOne, compareTwo);
    }

    public static Expression all(Expression... input) {
        return of("all", (Object[]) input);
    }

    public static Expression any(Expression... input) {
        return of("any", (Object[]) input);
    }

    public static Expression bool(Expression input) {
        return of("boolean", input);
    }

    public static Expression coalesce(Expression... input) {
        return of("coalesce", (Object[]) input);
    }

    public static Expression switchCase(Expression... input) {
        return of("case", (Object[]) input);
    }

    public static Expression match(Expression input, Expression defaultOutput, Stop... stops) {
        Object[] args = withStops(new Object[] {input}, stops);
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = defaultOutput;
        return of("match", all);
    }

    public static Expression step(Expression input, Expression defaultOutput, Stop... stops) {
        return of("step", withStops(new Object[] {input, defaultOutput}, stops));
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        return of("interpolate", withStops(new Object[] {interpolation, number}, stops));
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Expression zoom() {
        return of("zoom");
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[\"").append(operator).append('"');
        if (arguments != null) {
            for (Object argument : arguments) {
                builder.append(", ");
                if (argument instanceof Object[]) {
                    builder.append(Arrays.toString((Object[]) argument));
                } else if (argument instanceof String) {
                    builder.append('"').append(argument).append('"');
                } else {
                    builder.append(argument);
                }
            }
        }
        return builder.append(']').toString();
    }

    public static class Interpolator extends Expression {
        Interpolator(String operator) {
            super(operator);
        }
    }

    public static class Stop {
        private final Object input;
        private final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
