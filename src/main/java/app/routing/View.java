/*
 * What a ViewController shows.
 */
package app.routing;

public interface View {
}
