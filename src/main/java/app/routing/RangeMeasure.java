/*
 * Gives a point's x position as a fraction of a region's horizontal extent, counted from the left
 * edge or, if reversed, from the right; until updateFromBox runs, origin 0 and the tiny default
 * width are used, or, in a copy, those of the measure it was copied from.
 */
package app.routing;

/**
 * Maps the specified range to the interval [0,1]
 */
final class RangeMeasure extends Measure {
    
	private double origin = 0d;
    private double end;
    private double width = 1e-16;
    private final boolean reversed;

	
    public RangeMeasure() { this(false); }
    
	public RangeMeasure(boolean reversed) {
		
		super(null);
		
		this.end = this.origin + this.width;
		
        this.reversed = reversed;
	}
	
    public void updateFromBox(Region range) {
        
        this.origin = range.getBounds().getX();
        this.width = range.getBounds().getWidth();
        
        // A zero width is replaced by 1e-16 so measure does not divide by zero.
        if( this.width == 0d )
        {
            this.width = 1e-16;
        }
        
        this.end = this.origin + this.width;
    }

    public double measure(Debug p) {
        
        if( !reversed )
        {
            return (p.getX() - origin) / width;
        }
        else
        {
            return (this.end - p.getX()) / width;
        }
    }

    public Measure copy() {
        
        RangeMeasure copy = new RangeMeasure(this.reversed);
        copy.origin = this.origin;
        copy.width = this.width;
        copy.end = this.end;
        return copy;
    }
}
