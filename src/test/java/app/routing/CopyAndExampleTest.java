/*
 * Exercises graph copying and the runnable example window. The first test drives DelegatingCopier
 * step by step and checks the three maps and the edge list it was given. The second checks
 * DefaultCopyFactory.copyInto on a two-node graph with edges both ways. The third starts
 * Example.main, finds its CanvasView among the open frames and clicks the first node through
 * ModesTest's hand-built mouse events. It catches the printed output by swapping System.out for an
 * in-memory buffer.
 */
package app.routing;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Item;
import app.graph.Selectable;
import app.util.DefaultCopyFactory;

/* Copying with a record, and the example. */
public class CopyAndExampleTest {

    @Test
    public void copierRecordsNodesAndEdges() {
        Selectable graph = new Selectable();
        Item a = graph.createNode(1, 2, 3, 4);
        Item b = graph.createNode(5, 6, 7, 8);
        Edge edge = graph.createEdge(a, b);
        Map forward = new HashMap();
        Map reverse = new HashMap();
        Map edges = new HashMap();
        EdgeList swept = new EdgeList();
        DelegatingCopier copier = new DelegatingCopier(new DefaultCopyFactory(), swept, forward, reverse, edges);

        // The maps point in opposite directions: forward maps a copy to its original, reverse maps
        // an original to its copy, and edges maps a copied edge to its source edge. swept is
        // expected to gain one entry per copied edge.
        Selectable copy = copier.copyGraph();
        Item copyA = copier.copyNode(copy, a);
        Item copyB = copier.copyNode(copy, b);
        Edge copyEdge = copier.copyEdge(copy, copyA, copyB, edge);
        assertSame(a, forward.get(copyA));
        assertSame(copyB, reverse.get(b));
        assertSame(edge, edges.get(copyEdge));
        assertEquals(1, swept.size());
        assertSame(copyB, copyEdge.getTarget());
        assertEquals(b.toString(), copyB.toString());

        // After this full copy the counts are still two nodes and one edge, so the test expects
        // the maps not to accumulate entries across copies.
        copier.copyInto(copier.copyGraph(), graph);
        assertEquals(2, forward.size());
        assertEquals(1, edges.size());
    }

    @Test
    public void copyIntoCopiesEveryNodeAndEdge() {
        Selectable graph = new Selectable();
        Item a = graph.createNode(0, 0, 1, 1);
        Item b = graph.createNode(2, 2, 1, 1);
        graph.createEdge(a, b);
        graph.createEdge(b, a);
        Selectable copy = new Selectable();
        new DefaultCopyFactory().copyInto(copy, graph);
        assertEquals(2, copy.getNodes().size());
        assertEquals(2, copy.getEdges().size());
        // Each copied edge must end at nodes of the copy, never at the originals in graph.
        for(Iterator it = copy.getEdges().iterator(); it.hasNext();) {
            Edge e = (Edge) it.next();
            assertTrue(copy.getNodes().contains(e.getSource()));
            assertTrue(copy.getNodes().contains(e.getTarget()));
        }
    }

    /**
     * Depth-first search through the AWT component tree that returns the first CanvasView found,
     * or null when the subtree holds none.
     */
    static CanvasView findCanvas(Component c) {
        if(c instanceof CanvasView) return (CanvasView) c;
        if(c instanceof Container) {
            for(Component child : ((Container) c).getComponents()) {
                CanvasView found = findCanvas(child);
                if(found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void exampleClickPrintsTheNode() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush lets the polling loop below see each printed line as soon as it is written.
        System.setOut(new PrintStream(printed, true));
        try {
            Example.main(new String[0]);
            CanvasView canvas = null;
            for(Frame frame : Frame.getFrames()) {
                if(canvas == null) canvas = findCanvas(frame);
            }
            // If no frame holds a CanvasView, canvas stays null and this line throws.
            Item node = (Item) canvas.getModel().getNodes().get(0);
            // The pause gives the window time to appear before the click is sent.
            Thread.sleep(200);
            ModesTest.click(canvas, (int) node.getX() + 5, (int) node.getY() + 5);
            // Polls for up to about two seconds (100 tries of 20 ms), because the print may happen
            // on another thread after the click returns.
            for(int i = 0; i < 100 && !printed.toString().contains(node.toString()); i++) Thread.sleep(20);
            assertTrue(printed.toString(), printed.toString().contains(node.toString()));
        } finally {
            // This runs even when an assertion fails, so later tests get the normal output stream
            // and no leftover windows.
            System.setOut(out);
            for(Window window : Window.getWindows()) window.dispose();
        }
    }
}
