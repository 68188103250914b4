/*
 * Strokes each visited line at once on the given Graphics2D, using whatever stroke, paint,
 * transform and clip it holds at that moment.
 */
package app.routing;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

class LineDrawer implements LineVisitor {

    private final Graphics2D graphics;
    private final Renderer renderer;

    LineDrawer(Renderer renderer, Graphics2D graphics) {
        this.renderer = renderer;
        this.graphics = graphics;
    }

    @Override
    public void drawLine(Line2D line) {
        graphics.draw(line);
    }
}
