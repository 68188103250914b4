/*
 * The path calculator of the default configuration and of ConfigRegistry.defaultTypeMap.
 */
package app.routing;

class DefaultPathCalculator implements PathCalculator {
}
