/*
 * Told when ConfigRegistry.apply gives an obstacle the configuration this listener belongs to.
 */
package app.routing;

public interface ConfigListener {

    void configurationApplied(Obstacle obstacle);
}
