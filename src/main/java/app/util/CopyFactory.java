/*
 * Copies nodes, edges and whole graphs from one graph into another.
 */
package app.util;

import java.util.Map;

import app.graph.Edge;
import app.graph.Item;
import app.graph.Selectable;

public interface CopyFactory {

    /** Makes an edge in target between the given nodes of target, standing for oldEdge. */
    Edge copyEdge(Selectable target, Item newSource, Item newTarget, Edge oldEdge);

    /** Makes a node in target standing for oldNode. */
    Item copyNode(Selectable target, Item oldNode);

    /** Makes a new, empty graph. */
    Selectable copyGraph();

    /** Copies every node and edge of oldGraph into newGraph, putting each old to new pair into the maps. */
    void copyIntoMapped(Selectable newGraph, Selectable oldGraph, Map nodeMap, Map edgeMap);

    /** Copies every node and edge of oldGraph into newGraph. */
    void copyInto(Selectable newGraph, Selectable oldGraph);
}
