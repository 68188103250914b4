/*
 * The bend handler of the default configuration and of ConfigRegistry.defaultTypeMap.
 */
package app.routing;

class DefaultBendHandler implements BendHandler {
}
