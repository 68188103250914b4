/*
 * Copies a node as a node of the same bounds and an edge as an edge between the given nodes; a
 * whole graph is copied node by node, then edge by edge, through those two methods.
 */
package app.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.graph.Edge;
import app.graph.Item;
import app.graph.Selectable;

public class DefaultCopyFactory implements CopyFactory {

    public Edge copyEdge(Selectable target, Item newSource, Item newTarget, Edge oldEdge) {
        return target.createEdge(newSource, newTarget);
    }

    public Item copyNode(Selectable target, Item oldNode) {
        return target.createNode(oldNode.getX(), oldNode.getY(), oldNode.getWidth(), oldNode.getHeight());
    }

    public Selectable copyGraph() {
        return new Selectable();
    }

    public void copyIntoMapped(Selectable newGraph, Selectable oldGraph, Map nodeMap, Map edgeMap) {
        for (Iterator it = oldGraph.getNodes().iterator(); it.hasNext();) {
            Item oldNode = (Item) it.next();
            nodeMap.put(oldNode, copyNode(newGraph, oldNode));
        }
        for (Iterator it = oldGraph.getEdges().iterator(); it.hasNext();) {
            Edge oldEdge = (Edge) it.next();
            edgeMap.put(oldEdge, copyEdge(newGraph, (Item) nodeMap.get(oldEdge.getSource()),
                    (Item) nodeMap.get(oldEdge.getTarget()), oldEdge));
        }
    }

    public void copyInto(Selectable newGraph, Selectable oldGraph) {
        copyIntoMapped(newGraph, oldGraph, new HashMap(), new HashMap());
    }
}
