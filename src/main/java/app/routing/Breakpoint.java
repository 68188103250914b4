/*
 * Holds a key with a left and a right Track, sorts breakpoints by key through Comparators.compare,
 * and builds an open or closed BreakpointPath from itself and its key.
 */
package app.routing;

import app.util.Comparators;

/**
 * A breakpoint between a left and a right track, ordered by its key.
 */
final class Breakpoint implements Comparable {

    final double key;
    private final Track left;
    private final Track right;
    
    
    /**
     * Because the argument is cast, comparing with anything other than a Breakpoint throws
     * ClassCastException.
     */
    public int compareTo(Object o) {
        
        return Comparators.compare( key, ((Breakpoint) o).key );
    }
	
    protected Breakpoint(double key, Track left, Track right) {
        this.key = key;
        this.left = left;
        this.right = right;
    }
    
    public Drawable createShape() {
        return null;
    }

    public RoutePath createPath(boolean closed) {
        return new BreakpointPath(this, 0.5, null, closed, key, null);
    }

    static Track getRight(Breakpoint t) {
        return t.right;
    }
    
    static Track getLeft(Breakpoint t) {
        return t.left;
    }
}
