/*
 * A rectangular area.
 */
package app.routing;

import java.awt.geom.Rectangle2D;

class Region {

    private final Rectangle2D bounds;

    Region(Rectangle2D bounds) {
        this.bounds = bounds;
    }

    /**
     * Hands out the rectangle it was given itself, so changes to it show here.
     */
    Rectangle2D getBounds() {
        return bounds;
    }
}
