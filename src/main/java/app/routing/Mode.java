/*
 * A way of handling the mouse on a CanvasView. A press or release of the left button is handed on
 * to mousePressedLeft or mouseReleasedLeft with the point in world coordinates.
 */
package app.routing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class Mode extends MouseAdapter {

    /** The view the mode is active in. */
    CanvasView view;

    private boolean temporary;
    private boolean exclusive = true;

    public void setActiveView(CanvasView view) {
        this.view = view;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public void mousePressed(MouseEvent e) {
        if(e.getButton() == MouseEvent.BUTTON1) {
            mousePressedLeft(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
        }
    }

    public void mouseReleased(MouseEvent e) {
        if(e.getButton() == MouseEvent.BUTTON1) {
            mouseReleasedLeft(view.toWorldX(e.getX()), view.toWorldY(e.getY()));
        }
    }

    public void mousePressedLeft(double x, double y) {
    }

    public void mouseReleasedLeft(double x, double y) {
    }
}
