/*
 * Checks small geometry and painting pieces against fixed inputs. Box types come from an int code,
 * Breakpoint orders itself by its key and builds paths, and RangeMeasure returns a position as a
 * fraction of a region's width. The painting tests draw into a 20 by 20 image and read single
 * pixels back to check what was drawn.
 */
package app.routing;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/* Shape boxes, breakpoints, the range measure and the painting helpers. */
public class PaintingTest {

    /**
     * Background colour of the test images, compared with the pixels read back.
     */
    static final int BLACK = Color.BLACK.getRGB();

    /**
     * A region 10 units high starting at y 0; only x and width vary between the tests.
     */
    static Region region(double x, double width) {
        return new Region(new Rectangle2D.Double(x, 0, width, 10));
    }

    @Test
    public void boxFactoryPicksTypesByCode() {
        BoxFactory factory = new BoxFactory(null);
        // Code -1 with true gives all seven types in the order 0 to 4, then 6, then 5. Code 12
        // gives type 0 and code 0x40 gives type 6. Code 0x80 is rejected.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 6, 5}, factory.createBox(0, 0, -1, true).getTypes());
        assertArrayEquals(new int[] {0}, factory.createBox(0, 0, 12, false).getTypes());
        assertArrayEquals(new int[] {6}, factory.createBox(0, 0, 0x40, false).getTypes());
        try {
            factory.createBox(0, 0, 0x80, false);
            fail();
        } catch(IllegalArgumentException expected) {
        }
    }

    @Test
    public void breakpointsSortAndMakePaths() {
        Track left = new Track();
        Track right = new Track();
        Breakpoint late = new Breakpoint(3, left, right);
        Breakpoint early = new Breakpoint(1, left, right);
        List list = Arrays.asList(late, early);
        // Sorting follows the first constructor argument, so key 1 comes before key 3.
        java.util.Collections.sort(list);
        assertEquals(Arrays.asList(early, late), list);

        BreakpointPath closed = (BreakpointPath) late.createPath(true);
        assertTrue(closed.isClosed());
        assertEquals(3, closed.key, 0);
        assertSame(left, closed.getLeft());
        assertSame(right, closed.getRight());
        assertFalse(early.createPath(false).isClosed());
    }

    @Test
    public void rangeMeasureGivesTheFractionOfTheWidth() {
        Debug point = new Debug(30, 0, 1, 1);
        Measure plain = new RangeMeasure();
        // For x 30 in the region from 10 to 90, the measure is (30 - 10) / 80 = 0.25. The reversed
        // measure gives 1 - 0.25 = 0.75, and its copy keeps the reversal.
        plain.updateFromBox(region(10, 80));
        assertEquals(0.25, plain.measure(point), 1e-9);
        Measure reversed = new RangeMeasure(true);
        reversed.updateFromBox(region(10, 80));
        assertEquals(0.75, reversed.measure(point), 1e-9);
        Measure copy = reversed.copy();
        assertEquals(0.75, copy.measure(point), 1e-9);
        // A zero-width region must still give a finite result.
        plain.updateFromBox(region(10, 0));
        assertFalse(Double.isInfinite(plain.measure(point)));
    }

    @Test
    public void segmentIsStrokedAndBounded() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, 20, 20);
        g.setColor(Color.WHITE);
        Renderer renderer = new Renderer();
        Segment segment = new Segment(new Point2D.Double(5, 5), new Point2D.Double(7, 9), new Point2D.Double(15, 9));
        // The stroke must cover (12, 9) on the part from (7,9) to (15,9) and leave (12, 3) black.
        // The bounds span all three points: x 5 to 15 and y 5 to 9.
        renderer.createPainter().paintSegment(g, 0, segment);
        assertNotEquals(BLACK, image.getRGB(12, 9));
        assertEquals(BLACK, image.getRGB(12, 3));
        assertEquals(new Rectangle2D.Double(5, 5, 10, 4), renderer.getSegmentBounds(segment));
    }

    @Test
    public void boundsPainterPaintsSloppyAndRestoresTheFlag() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        Debug node = new Debug(2, 2, 10, 10);
        BoundsPainter painter = new BoundsPainter(node);
        // The node's sloppy flag is false again after painting, and its interior at (6, 6) takes
        // the current colour, red.
        painter.paint(g);
        assertFalse(node.isSloppy());
        assertEquals(Color.RED.getRGB(), image.getRGB(6, 6));
        assertEquals(new Rectangle(2, 2, 10, 10), painter.getBounds());

        Drawable rect = new RectangleRenderer().createDrawable(new Rectangle2D.Double(3, 4, 10, 5));
        // The drawable's bounds are one pixel wider and taller than the rectangle, so 10 by 5
        // becomes 11 by 6.
        assertEquals(new Rectangle(3, 4, 11, 6), new PaintableAdapter(rect).getBounds());
    }
}
