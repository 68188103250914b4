/*
 * Measures where a node lies within a Region; updateFromBox sets the region to measure in.
 */
package app.routing;

abstract class Measure {

    /** The measure this one was made from, or null. */
    final Measure parent;

    Measure(Measure parent) {
        this.parent = parent;
    }

    abstract double measure(Debug p);

    abstract Measure copy();

    abstract void updateFromBox(Region range);
}
