/*
 * The autoscroll timer's task: on each tick it scrolls the mode's view by the amounts that
 * AutoscrollMode last stored.
 */
package app.routing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

class AutoscrollHandler implements ActionListener {

    private final AutoscrollMode mode;

    int dx;
    int dy;
    MouseEvent event;

    AutoscrollHandler(AutoscrollMode mode) {
        this.mode = mode;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A tick already queued when stopAutoscroll cleared the view does nothing.
        if(mode.view != null) {
            mode.view.scrollBy(dx, dy);
        }
    }
}
