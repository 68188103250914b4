/*
 * Creates a ShapeBox for the shape types a bit code selects.
 */
package app.routing;

public interface ShapeBoxFactory {

    ShapeBox createBox(double x, double y, int code, boolean isTitled);
}
