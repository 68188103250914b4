/*
 * A track that a Breakpoint lies beside.
 */
package app.routing;

final class Track {
}
