/*
 * An edge of a graph, from its source node to its target node.
 */
package app.graph;

public class Edge {

    private final Item source;
    private final Item target;

    Edge(Item source, Item target) {
        this.source = source;
        this.target = target;
    }

    public Item getSource() {
        return source;
    }

    public Item getTarget() {
        return target;
    }
}
