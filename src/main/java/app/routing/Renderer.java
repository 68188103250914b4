/*
 * Paints segments line by line and nodes as their figures, computes a segment's bounds, and serves
 * as a Painter through a CallbackAdapter.
 */
package app.routing;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

class Renderer {

    void paintSegment(Graphics2D g, int context, Segment segment) {
        segment.visitLines(new LineDrawer(this, g));
    }

    void paintNode(Graphics2D g, int context, Debug node) {
        node.paint(g);
    }

    /** The bounds of the segment's lines; they start empty, with -1 width and height. */
    Rectangle2D getSegmentBounds(Segment segment) {
        Rectangle2D bounds = new Rectangle2D.Double(0, 0, -1, -1);
        segment.visitLines(new LineBoundsAccumulator(this, bounds));
        return bounds;
    }

    Painter createPainter() {
        return new CallbackAdapter(this);
    }
}
