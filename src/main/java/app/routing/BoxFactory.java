/*
 * Turns a bit code into a ShapeBox at the given position, passing the ShapeBox constructor one
 * shape type index or all of them.
 */
package app.routing;

/**
 * Factory that creates a box for the shape types selected by a bit code */
public class BoxFactory implements ShapeBoxFactory {
    
    private CanvasView context;
    
    /**
     * Creates a new instance of BoxFactory */
    public BoxFactory(CanvasView context) {
     
        this.context = context;
    }
    
    public ShapeBox createBox(double x, double y, int code, boolean isTitled) {
    	
        // -1 selects all shape types
        if(code == -1) {
        	
            // -1 is tested first because, with every bit set, it would otherwise match the bit 4
            // test.
            return new ShapeBox(this.context, x, y, isTitled, 0, 1, 2, 3, 4, 6, 5);
        }
        else if((code & 4) != 0) {
        	
            // Bits are tested in a fixed order and the first match wins: code 12 holds bits 4 and
            // 8 and yields index 0.
            return new ShapeBox(this.context, x, y, isTitled, 0);
        }
        else if((code & 8) != 0) {
        	
            return new ShapeBox(this.context, x, y, isTitled, 1);
        }
        else if((code & 0x20) != 0) {
        	
            return new ShapeBox(this.context, x, y, isTitled, 2);
        }
        else if((code & 2) != 0) {
        	
            return new ShapeBox(this.context, x, y, isTitled, 3);
        }
        else if((code & 1) != 0) {
        	
            return new ShapeBox(this.context, x, y, isTitled, 4);
        }
        else if((code & 0x10) != 0) {
        	
            return new ShapeBox(this.context, x, y, isTitled, 5);
        }
        else if((code & 0x40) != 0) {
        	
            return new ShapeBox(this.context, x, y, isTitled, 6);
        }
        else {
        	
            // Code 0, or a code such as 0x80 with no tested bit set, ends here.
            throw new IllegalArgumentException("unknown types: " + code );
        }
    }
}
