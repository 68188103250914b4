/*
 * Receives the lines of a Segment one by one.
 */
package app.routing;

import java.awt.geom.Line2D;

interface LineVisitor {

    void drawLine(Line2D line);
}
