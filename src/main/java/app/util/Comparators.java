/*
 * Comparison of plain values, for compareTo methods.
 */
package app.util;

public final class Comparators {

    /** -1 when a is less than b, 1 when it is greater, else 0. */
    public static int compare(double a, double b) {
        return a < b ? -1 : (a > b ? 1 : 0);
    }
}
