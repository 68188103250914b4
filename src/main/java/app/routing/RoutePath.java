/*
 * A route path, open or closed.
 */
package app.routing;

class RoutePath {

    private final boolean closed;

    RoutePath(boolean closed) {
        this.closed = closed;
    }

    boolean isClosed() {
        return closed;
    }
}
