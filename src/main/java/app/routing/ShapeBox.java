/*
 * A box on a canvas at a position, titled or not, offering the shape types of the given indexes.
 */
package app.routing;

public class ShapeBox {

    private final CanvasView view;
    private final double x;
    private final double y;
    private final boolean titled;
    private final int[] types;

    public ShapeBox(CanvasView view, double x, double y, boolean titled, int... types) {
        this.view = view;
        this.x = x;
        this.y = y;
        this.titled = titled;
        this.types = types;
    }

    public int[] getTypes() {
        return types;
    }
}
