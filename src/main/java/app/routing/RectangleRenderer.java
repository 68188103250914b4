/*
 * Draws rectangles as outlines and tells the bounds of such an outline, which reaches one pixel
 * past the rectangle's right and bottom edges.
 */
package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class RectangleRenderer {

    void paintRectangle(Graphics2D g, Rectangle2D rect) {
        g.draw(rect);
    }

    Rectangle getRectangleBounds(Rectangle2D rect) {
        Rectangle bounds = rect.getBounds();
        bounds.width += 1;
        bounds.height += 1;
        return bounds;
    }

    Drawable createDrawable(Rectangle2D rect) {
        return new RectanglePainter(this, rect);
    }
}
