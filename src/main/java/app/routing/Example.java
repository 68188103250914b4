/*
 * Starts the canvas on a small graph: a mode stack with a ClickSelectMode, autoscroll at the
 * border, a ModeManager on the view, a thread that prints each clicked node, and the library
 * dialog beside the window.
 */
package app.routing;

import javax.swing.JFrame;

import com.intellij.webcore.libraries.ui.EditLibraryDialog;

import app.graph.Item;
import app.graph.Selectable;

public class Example {

    public static void main(String[] args) {
        Selectable graph = new Selectable();
        Item a = graph.createNode(40, 40, 60, 40);
        Item b = graph.createNode(220, 60, 60, 40);
        Item c = graph.createNode(130, 200, 60, 40);
        graph.createEdge(a, b);
        graph.createEdge(b, c);

        CanvasView canvas = new CanvasView(graph);
        JFrame frame = new JFrame("Canvas");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(canvas);
        frame.setSize(400, 360);

        ViewController controller = new ViewController();
        controller.setCurrentView(canvas);
        final ClickSelectMode clickMode = new ClickSelectMode();
        new ModeStack(controller).setMode(clickMode);
        AutoscrollMode autoscrollMode = new AutoscrollMode();
        autoscrollMode.setActiveView(canvas);
        canvas.installMode(autoscrollMode);
        new ModeManager(canvas, "example");

        Thread printer = new Thread() {
            public void run() {
                while(true) {
                    System.out.println("clicked " + clickMode.getClickedNode());
                }
            }
        };
        printer.setDaemon(true);
        printer.start();

        frame.setVisible(true);
        EditLibraryDialog dialog = new EditLibraryDialog(frame, "Library");
        dialog.setLocation(frame.getX() + frame.getWidth(), frame.getY());
        dialog.setVisible(true);
    }
}
