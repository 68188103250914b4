/*
 * Passes each segment and node paint call, with its graphics and context, unchanged to the owning
 * Renderer, so that Renderer can serve as a Painter.
 */
package app.routing;

import java.awt.Graphics2D;

/**
 * A tiny adapter that forwards the painting call-backs for
 * segments and nodes to its owning Renderer.
 */
final class CallbackAdapter implements Painter {

    private final Renderer owner;
    
    CallbackAdapter(Renderer owner) { 
    	
        this.owner = owner; 
    }
    
    public void paintSegment(Graphics2D g, int context, Segment edge) {
        
        owner.paintSegment(g, context, edge);
    }

    public void paintNode(Graphics2D g, int context, Debug node) {
        
        owner.paintNode(g, context, node);
    }
}
