/*
 * What CanvasView.hitTest found at a point: the node there, or null.
 */
package app.routing;

import app.graph.Item;

public class HitInfo {

    private final Item node;

    HitInfo(Item node) {
        this.node = node;
    }

    public Item getNode() {
        return node;
    }
}
