/*
 * Paints the segments of edges and the nodes of a graph.
 */
package app.routing;

import java.awt.Graphics2D;

interface Painter {

    void paintSegment(Graphics2D g, int context, Segment edge);

    void paintNode(Graphics2D g, int context, Debug node);
}
