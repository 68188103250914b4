/*
 * Wraps one rectangle as a Drawable. Painting and bounds are both handled by the
 * RectangleRenderer, so the reported bounds are the renderer's, not the raw rectangle's.
 */
package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class RectanglePainter implements Drawable {

    private final Rectangle2D rect;
    private final RectangleRenderer rectangleRenderer;

    RectanglePainter(RectangleRenderer rectangleRenderer, Rectangle2D rect) {
        this.rectangleRenderer = rectangleRenderer;
        this.rect = rect;
    }

    @Override
    public void paint(Graphics2D graphics) {
        this.rectangleRenderer.paintRectangle(graphics, this.rect);
    }

    @Override
    public Rectangle getBounds() {
        return this.rectangleRenderer.getRectangleBounds(this.rect);
    }
}
