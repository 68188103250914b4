/*
 * A node of a graph, given by its bounds.
 */
package app.graph;

public class Item {

    /**
     * x and y give the corner with the smallest coordinates; hit tests and centers add width and
     * height to them.
     */
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    /**
     * Package-private, so outside app.graph a node is made by Selectable.createNode, which also
     * appends it to the graph's node list.
     */
    Item(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public String toString() {
        return "Item[x=" + x + ",y=" + y + ",width=" + width + ",height=" + height + "]";
    }
}
