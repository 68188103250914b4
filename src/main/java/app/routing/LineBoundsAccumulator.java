/*
 * Grows one Rectangle2D, supplied by the caller, to cover the endpoints of every visited line.
 */
package app.routing;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

class LineBoundsAccumulator implements LineVisitor {
    
    private final Renderer renderer;
    private final Rectangle2D bounds;
    
    LineBoundsAccumulator(Renderer renderer, Rectangle2D bounds) {
        this.renderer = renderer;
        this.bounds = bounds;
    }
    
    @Override
    public void drawLine(Line2D line) {
        // A negative width or height marks the rectangle as empty, so the first line sets the
        // frame from its own endpoints. For example, a start of (0,0,-1,-1) and a line from (5,5)
        // to (7,9) give (5,5,2,4).
        if(bounds.getWidth() < 0 || bounds.getHeight() < 0) {
            bounds.setFrameFromDiagonal(line.getX1(), line.getY1(), line.getX2(), line.getY2());
        } else {
            bounds.add(line.getX1(), line.getY1());
            bounds.add(line.getX2(), line.getY2());
        }
    }
}
