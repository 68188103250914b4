/*
 * The figure of a node: a rectangle at its position and size. It paints as a light box with an
 * outline, or, while sloppy is set, as a plain filled rectangle.
 */
package app.routing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class Debug {

    private final Rectangle2D shape;
    private boolean sloppy;

    Debug(double x, double y, double width, double height) {
        this.shape = new Rectangle2D.Double(x, y, width, height);
    }

    double getX() {
        return shape.getX();
    }

    boolean isSloppy() {
        return sloppy;
    }

    void setSloppy(boolean sloppy) {
        this.sloppy = sloppy;
    }

    void paint(Graphics2D g) {
        if(sloppy) {
            paintSloppy(g);
            return;
        }
        Color outline = g.getColor();
        g.setColor(Color.YELLOW);
        g.fill(shape);
        g.setColor(outline);
        g.draw(shape);
    }

    void paintSloppy(Graphics2D g) {
        g.fill(shape);
    }

    /** Adds the figure's bounds to the rectangle; an empty rectangle becomes them. */
    void fillBounds(Rectangle bounds) {
        if(bounds.isEmpty()) {
            bounds.setBounds(shape.getBounds());
        } else {
            bounds.add(shape.getBounds());
        }
    }
}
