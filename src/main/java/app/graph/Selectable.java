/*
 * A graph: its nodes, its edges and a map of data entries, so that other parts can leave a value
 * in the graph under a key of their own.
 */
package app.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Selectable {

    private final List nodes = new ArrayList();
    private final EdgeList edges = new EdgeList();
    private final Map data = new HashMap();

    public Item createNode(double x, double y, double width, double height) {
        Item node = new Item(x, y, width, height);
        nodes.add(node);
        return node;
    }

    public Edge createEdge(Item source, Item target) {
        Edge edge = new Edge(source, target);
        edges.add(edge);
        return edge;
    }

    /** The nodes in the order they were created; the last one lies on top. */
    public List getNodes() {
        return nodes;
    }

    public EdgeList getEdges() {
        return edges;
    }

    public Object getData(Object key) {
        return data.get(key);
    }

    public void putData(Object key, Object value) {
        data.put(key, value);
    }

    public void removeData(Object key) {
        data.remove(key);
    }
}
