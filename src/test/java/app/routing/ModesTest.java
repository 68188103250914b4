/*
 * Tests the mode stack, ClickSelectMode, AutoscrollMode and ModeManager against a CanvasView
 * without real input. Mouse events are built by hand and handed straight to the listeners
 * registered on the canvas, so a mode reacts only while it is installed there. getClickedNode and
 * awaitClick block until a click arrives, so they run on their own threads. The test waits until
 * those threads are blocked before it clicks, so no event is lost.
 */
package app.routing;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.List;

import org.junit.Test;

import app.graph.Item;
import app.graph.Selectable;

/* The mode stack, click selection, autoscroll and the mode manager's entry. */
public class ModesTest {

    /**
     * Sends a button-1 event at (x, y) to every registered listener and picks the listener method
     * from the event id. Ids other than pressed, released and dragged reach no listener.
     */
    static void mouse(CanvasView canvas, int id, int x, int y) {
        MouseEvent e = new MouseEvent(canvas, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
        for(MouseListener l : canvas.getMouseListeners()) {
            if(id == MouseEvent.MOUSE_PRESSED) l.mousePressed(e);
            if(id == MouseEvent.MOUSE_RELEASED) l.mouseReleased(e);
        }
        for(MouseMotionListener l : canvas.getMouseMotionListeners()) {
            if(id == MouseEvent.MOUSE_DRAGGED) l.mouseDragged(e);
        }
    }

    static void click(CanvasView canvas, int x, int y) {
        mouse(canvas, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, x, y);
    }

    /**
     * A mode counts as installed only when it is both a mouse listener and a mouse-motion listener
     * of the canvas.
     */
    static boolean installed(CanvasView canvas, Mode mode) {
        return Arrays.asList(canvas.getMouseListeners()).contains(mode)
                && Arrays.asList(canvas.getMouseMotionListeners()).contains(mode);
    }

    /**
     * Polls until the thread is blocked in a plain wait, so a click is not sent before the waiter
     * is listening. It loops forever if the thread never waits.
     */
    static void awaitWaiting(Thread t) throws InterruptedException {
        while(t.getState() != Thread.State.WAITING) Thread.sleep(5);
    }

    @Test
    public void modeStackInstallsIntoTheControllersView() {
        CanvasView first = new CanvasView(new Selectable());
        CanvasView second = new CanvasView(new Selectable());
        ViewController controller = new ViewController();
        controller.setCurrentView(first);
        ModeStack stack = new ModeStack(controller);
        final List events = new ArrayList();
        stack.addModeListener(e -> events.add(((PropertyChangeEvent) e).getPropertyName()));
        Mode a = new ClickSelectMode();
        Mode b = new ClickSelectMode();

        stack.setMode(a);
        assertTrue(installed(first, a));
        // Exactly one event named "Mode" is expected from setMode; the later pushes and view
        // changes are not checked for events.
        assertEquals(Arrays.asList("Mode"), events);
        stack.pushMode(b);
        assertFalse(installed(first, a));
        assertTrue(installed(first, b));
        // Switching the controller's view is expected to move the top mode to the new canvas and
        // to set that mode's view field.
        controller.setCurrentView(second);
        assertFalse(installed(first, b));
        assertTrue(installed(second, b));
        assertSame(second, b.view);
        stack.popMode();
        assertSame(a, stack.getCurrentMode());
        assertTrue(installed(second, a));
        assertFalse(installed(second, b));

        // addMode and removeMode are checked only through getSelection. Nothing is left pushed
        // after the earlier pop, so the next pop is expected to throw EmptyStackException.
        stack.addMode(a);
        stack.addMode(b);
        stack.removeMode(a);
        assertEquals(Arrays.asList(b), stack.getSelection());
        try {
            stack.popMode();
            fail();
        } catch(EmptyStackException expected) {
        }
        // With no controller, the current mode is taken off the canvas, and a mode set afterwards
        // is installed nowhere.
        stack.setController(null);
        assertFalse(installed(second, a));
        stack.setMode(b);
        assertFalse(installed(second, b));
    }

    @Test
    public void clickedNodeIsReturnedOnlyForAHit() throws Exception {
        Selectable graph = new Selectable();
        final Item node = graph.createNode(10, 10, 50, 30);
        CanvasView canvas = new CanvasView(graph);
        ViewController controller = new ViewController();
        controller.setCurrentView(canvas);
        final ClickSelectMode mode = new ClickSelectMode();
        new ModeStack(controller).setMode(mode);
        final Item[] result = new Item[1];
        // getClickedNode blocks, so it runs on its own thread and hands its result back through
        // the one-element array.
        Thread waiter = new Thread(() -> result[0] = mode.getClickedNode());
        waiter.start();
        awaitWaiting(waiter);

        // A click on empty space does not end the wait, and neither does a press and release at
        // different points (20,20 then 22,20). A press and release at the same point inside the
        // node, which spans x 10 to 60 and y 10 to 40, does end it.
        click(canvas, 200, 200);
        mouse(canvas, MouseEvent.MOUSE_PRESSED, 20, 20);
        mouse(canvas, MouseEvent.MOUSE_RELEASED, 22, 20);
        waiter.join(200);
        assertTrue(waiter.isAlive());
        click(canvas, 20, 20);
        waiter.join(2000);
        assertSame(node, result[0]);

        // awaitClick, unlike getClickedNode, is expected to return on a click over empty space as
        // well.
        Thread clickWaiter = new Thread(mode::awaitClick);
        clickWaiter.start();
        awaitWaiting(clickWaiter);
        click(canvas, 200, 200);
        clickWaiter.join(2000);
        assertFalse(clickWaiter.isAlive());
    }

    @Test
    public void dragAtTheBorderScrollsUntilReleased() throws Exception {
        CanvasView canvas = new CanvasView(new Selectable());
        canvas.setSize(400, 300);
        AutoscrollMode mode = new AutoscrollMode();
        mode.setActiveView(canvas);
        canvas.installMode(mode);

        // A drag 5 pixels from the left edge of the 400 by 300 canvas should scroll left. The
        // world x at screen 0 must become negative and a multiple of 15, which matches steps of 15
        // units, while y stays 0.
        mouse(canvas, MouseEvent.MOUSE_DRAGGED, 5, 150);
        Thread.sleep(500);
        double x = canvas.toWorldX(0);
        assertTrue(x < 0 && x % 15 == 0);
        assertEquals(0, canvas.toWorldY(0), 0);
        // One reading is taken after release, once 150 ms have passed; it must not change over the
        // next 300 ms.
        mouse(canvas, MouseEvent.MOUSE_RELEASED, 5, 150);
        Thread.sleep(150);
        x = canvas.toWorldX(0);
        Thread.sleep(300);
        assertEquals(x, canvas.toWorldX(0), 0);

        // Once scrolling is stopped, a direct autoscrollBy(-15, 0, null) is expected to leave the
        // view where it is.
        mode.stopAutoscroll();
        mode.autoscrollBy(-15, 0, null);
        Thread.sleep(400);
        assertEquals(x, canvas.toWorldX(0), 0);
    }

    @Test
    public void managerValueFollowsTheModel() {
        Selectable first = new Selectable();
        CanvasView canvas = new CanvasView(first);
        // The constructor is expected to store "mine" on the canvas's model, where findData reads
        // it back.
        new ModeManager(canvas, "mine");
        assertEquals("mine", ModeManager.findData(first));

        Selectable second = new Selectable();
        // Changing the model moves the value off the old model and onto the new one.
        canvas.setModel(second);
        assertNull(ModeManager.findData(first));
        assertEquals("mine", ModeManager.findData(second));

        // A new model that already holds its own value under DATA_KEY keeps that value, and the
        // previous model is cleared.
        Selectable taken = new Selectable();
        taken.putData(ModeManager.DATA_KEY, "other");
        canvas.setModel(taken);
        assertNull(ModeManager.findData(second));
        assertEquals("other", ModeManager.findData(taken));
    }
}
