/*
 * A Swing component that shows one graph. The view origin is the world point at the top left
 * corner; scrollBy moves it. Modes are installed as mouse and mouse-motion listeners, and nodes and
 * edges are painted through a Renderer's Painter.
 */
package app.routing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.Autoscroll;
import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import app.graph.Edge;
import app.graph.Item;
import app.graph.Selectable;

public class CanvasView extends JComponent implements View, Autoscroll {

    /**
     * Width in pixels of the band along each border that getAutoscrollInsets reports.
     */
    private static final int AUTOSCROLL_INSET = 20;

    /**
     * Every edge and node is painted through this one Painter, which the Renderer builds.
     */
    private final Painter painter = new Renderer().createPainter();

    private Selectable model;
    /**
     * World coordinates of the view's top left corner; both start at 0, so view and world points
     * match until the first scrollBy.
     */
    private int originX;
    private int originY;

    public CanvasView(Selectable model) {
        this.model = model;
    }

    public Selectable getModel() {
        return model;
    }

    /**
     * Fires "Model" before repainting, so listeners such as ModeManager's see the new graph first;
     * setting the same graph again fires nothing.
     */
    public void setModel(Selectable model) {
        Selectable old = this.model;
        this.model = model;
        firePropertyChange("Model", old, model);
        repaint();
    }

    public void installMode(Mode mode) {
        addMouseListener(mode);
        addMouseMotionListener(mode);
    }

    /**
     * Removes the mode from both listener lists that installMode added it to.
     */
    public void uninstallMode(Mode mode) {
        removeMouseListener(mode);
        removeMouseMotionListener(mode);
    }

    /** Finds the topmost node whose bounds hold the world point (x, y). */
    public HitInfo hitTest(double x, double y, int types, boolean firstHit) {
        // Walks from the last node back, since later nodes lie on top; edges count as inside, so a
        // node at (40, 40, 60, 40) is hit at (100, 80). With no hit the HitInfo holds null.
        List nodes = model.getNodes();
        for(int i = nodes.size() - 1; i >= 0; i--) {
            Item node = (Item) nodes.get(i);
            if(x >= node.getX() && x <= node.getX() + node.getWidth()
                    && y >= node.getY() && y <= node.getY() + node.getHeight()) {
                return new HitInfo(node);
            }
        }
        return new HitInfo(null);
    }

    public Component getCanvasComponent() {
        return this;
    }

    public Dimension getViewportSize() {
        return getSize();
    }

    public void scrollBy(int dx, int dy) {
        originX += dx;
        originY += dy;
        repaint();
    }

    /**
     * After scrollBy(10, -5) from the start, view point (0, 0) maps to world point (10, -5).
     */
    double toWorldX(int viewX) {
        return viewX + originX;
    }

    double toWorldY(int viewY) {
        return viewY + originY;
    }

    protected void paintComponent(Graphics graphics) {
        // Works on a copy of the Graphics so the translation and color do not carry over to the
        // caller's; the copy is disposed at the end.
        Graphics2D g = (Graphics2D) graphics.create();
        g.translate(-originX, -originY);
        g.setColor(Color.BLACK);
        // Edges go first, drawn from center to center, so the nodes painted after cover their
        // ends.
        for(Iterator it = model.getEdges().iterator(); it.hasNext();) {
            Edge edge = (Edge) it.next();
            painter.paintSegment(g, 0, new Segment(center(edge.getSource()), center(edge.getTarget())));
        }
        for(Iterator it = model.getNodes().iterator(); it.hasNext();) {
            Item node = (Item) it.next();
            painter.paintNode(g, 0, new Debug(node.getX(), node.getY(), node.getWidth(), node.getHeight()));
        }
        g.dispose();
    }

    private static Point2D center(Item node) {
        return new Point2D.Double(node.getX() + node.getWidth() / 2, node.getY() + node.getHeight() / 2);
    }

    public Insets getAutoscrollInsets() {
        return new Insets(AUTOSCROLL_INSET, AUTOSCROLL_INSET, AUTOSCROLL_INSET, AUTOSCROLL_INSET);
    }

    /** AutoscrollMode scrolls through scrollBy, so nothing is done here. */
    public void autoscroll(Point cursorLocation) {
    }
}
