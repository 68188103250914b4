/*
 * Wraps another CopyFactory and records its copies: each copied node goes into the forward map as
 * copy to original and into the reverse map as original to copy, and each copied edge is mapped
 * copy to original and added to the edge list. Whole-graph copying goes straight to the delegate
 * and records nothing here.
 */
package app.routing;

import java.util.Map;

/**
 * Delegates to a {@link app.util.CopyFactory} but puts
 * results in maps as configured.
 */
class DelegatingCopier implements app.util.CopyFactory {
    
    private app.util.CopyFactory delegate;
    
    private Map forwardMap;
    private Map reverseMap;
    
    private Map newToOld;
    
    private app.graph.EdgeList sink;
    
    /**
     * The maps and edge list are kept as given, not copied, so the caller reads the recorded pairs
     * from its own objects as copying proceeds.
     */
    DelegatingCopier(app.util.CopyFactory delegate, app.graph.EdgeList sink,
            Map forwardMap, Map reverseMap, Map newToOldEdge)
    {
        this.delegate = delegate;
        this.forwardMap = forwardMap;
        this.reverseMap = reverseMap;
        this.newToOld = newToOldEdge;
        
        this.sink = sink;
    }
    
    public app.graph.Edge copyEdge(app.graph.Selectable target, app.graph.Item newSource, app.graph.Item newTarget, app.graph.Edge oldEdge) {
        
        // Edges are recorded only in the copy-to-original direction, unlike nodes.
        app.graph.Edge copyEdge = this.delegate.copyEdge(target, newSource, newTarget, oldEdge);
        
        this.newToOld.put(copyEdge, oldEdge);
        this.sink.add(copyEdge);
        
        return copyEdge;
    }
    
    public app.graph.Item copyNode(app.graph.Selectable target, app.graph.Item oldNode) {
    	
        app.graph.Item copyNode = this.delegate.copyNode(target, oldNode);
        
        this.forwardMap.put(copyNode, oldNode);
        this.reverseMap.put(oldNode, copyNode);
        
        return copyNode;
    }
    
    public app.graph.Selectable copyGraph() {
    	
        return this.delegate.copyGraph();
    }
    
    public void copyIntoMapped(app.graph.Selectable newGraph, app.graph.Selectable oldGraph, Map nodeMap, Map edgeMap) {
    	
        this.delegate.copyIntoMapped(newGraph, oldGraph, nodeMap, edgeMap);
    }
    
    public void copyInto(app.graph.Selectable newGraph, app.graph.Selectable oldGraph) {
    	
        this.delegate.copyInto(newGraph, oldGraph);
    }
}
