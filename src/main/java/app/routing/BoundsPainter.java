/*
 * Paints a Debug target with sloppy mode forced on, saving the target's flag first and restoring
 * it after the paint call, and reports bounds through one reused Rectangle.
 */
package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints the target with its sloppy flag temporarily switched on
 * and reports the target's bounds.
 */
final class BoundsPainter implements Paintable {
    
    private final Debug target;
    private final Rectangle bounds;
    
    BoundsPainter(Debug target) {
        
        this.target = target;
        this.bounds = new Rectangle();
    }
    
    public void paintFast(Graphics2D g) {
        
        boolean oldSloppy = target.isSloppy();
        
        this.target.setSloppy(true);
        
        this.target.paintSloppy(g);
        
        this.target.setSloppy(oldSloppy);
    }
    
    public void paint(Graphics2D g) {
        
        boolean oldSloppy = target.isSloppy();
        
        this.target.setSloppy(true);
        
        this.target.paint(g);
        
        this.target.setSloppy(oldSloppy);
    }
    
    /**
     * Width and height start at -1 so the result is empty unless fillBounds sets a size; each call
     * returns and overwrites the same instance.
     */
    public Rectangle getBounds() {
        
        this.bounds.width = -1;
        this.bounds.height = -1;
        
        this.target.fillBounds(this.bounds);
        
        return bounds;
    }
}
