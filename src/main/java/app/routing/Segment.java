/*
 * The path of an edge: a polyline through its points, handed to a LineVisitor line by line.
 */
package app.routing;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

class Segment {

    private final Point2D[] points;

    Segment(Point2D... points) {
        this.points = points;
    }

    void visitLines(LineVisitor visitor) {
        for(int i = 1; i < points.length; i++) {
            visitor.drawLine(new Line2D.Double(points[i - 1], points[i]));
        }
    }
}
