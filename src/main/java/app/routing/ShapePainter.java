/*
 * One part of an obstacle's Configuration, looked up by this type in ConfigRegistry.
 */
package app.routing;

public interface ShapePainter {
}
