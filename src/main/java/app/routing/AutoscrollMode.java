/*
 * Scrolls the canvas while the mouse is dragged inside the autoscroll insets of the canvas
 * component. mouseDragged turns how far the pointer sits inside those insets into dx and dy.
 * autoscrollBy stores them in the shared AutoscrollHandler and runs a Swing Timer that calls it
 * repeatedly. Every other mouse event passes zero amounts, which stops the timer.
 */
package app.routing;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * Mode to autoscroll if mouse pointer is at the canvas boundary.
 */
public class AutoscrollMode extends Mode {

  private Timer autoscrollTimer;
  private AutoscrollHandler autoscrollTask;    
  private static boolean autoscrollEnabled = false;

  public AutoscrollMode() {
    setExclusive(false);
    autoscrollTask = new AutoscrollHandler( this );
  }

  Autoscroll getAutoscroll() {
    return (Autoscroll) view.getCanvasComponent();
  }
  
  /**
   * Clears the handler as well as the view. The handler is created only in the constructor, so
   * autoscrollBy does nothing for this instance afterwards.
   */
  public void stopAutoscroll() {
    if (view != null) {
      view = null;
      autoscrollTask = null;
    }
    if (autoscrollTimer != null) {
      autoscrollTimer.stop();
      autoscrollTimer = null;
    }
  }
  
  /**
   * Starts or stops the autoscroll timer for the given scroll amounts.
   * @param dx the number of pixels to scroll horizontally.
   * @param dy the number of pixels to scroll vertically.
   * @param mouseEvent the mouse event handed to the autoscroll handler.
   * Passing zero for both amounts stops the autoscroll timer.
   */
   public void autoscrollBy(int dx, int dy, MouseEvent mouseEvent) {
    boolean busyAutoscroll = false;
    
    if (autoscrollTask == null) return;
    if (dx!=0 || dy!=0) busyAutoscroll = true;
    
    autoscrollTask.dx = dx;
    autoscrollTask.dy = dy;
    autoscrollTask.event = mouseEvent;
    
    // The timer is created on first use, with a 200 ms initial delay, a 100 ms period and no
    // coalescing. While it runs, only the handler fields change, so new amounts apply on the next
    // tick without restarting the delay.
    if (busyAutoscroll) {
      if (autoscrollTimer == null) {
        autoscrollTimer = new Timer( 100,autoscrollTask );
        autoscrollTimer.setCoalesce( false );
        autoscrollTimer.setInitialDelay( 200 );
      }
      if( autoscrollTimer.isRunning() ) return;
      autoscrollTimer.restart();
    }
    else {
      // The timer is stopped but kept, so the next nonzero call restarts the same timer.
      if (autoscrollTimer != null && autoscrollTimer.isRunning() ) {
        autoscrollTimer.stop();
      }
    }
  
  }

  public void mouseExited(MouseEvent e) {
    autoscrollBy(0, 0, null);
  }

  public void mouseClicked( MouseEvent evt ) {
    autoscrollBy(0, 0, null);
  }

  public void mousePressed(MouseEvent e) {
    autoscrollBy(0, 0, null);
  }

  public void mouseReleased(MouseEvent e) {
    autoscrollBy(0, 0, null);
  }

  public void mouseDragged(MouseEvent e) {
    int xPos   = e.getX();
    int yPos   = e.getY();
    int dx = 0;
    int dy = 0;
    Dimension viewPort = view.getViewportSize();
    // Casts the canvas component to Autoscroll, so the component must implement that interface.
    Insets autoscrollInsets = getAutoscroll().getAutoscrollInsets();
    
    // Amounts are negative past the left or top inset and positive past the right or bottom one.
    // For example, a viewport 400 wide with right inset 20 and x = 395 gives dx = 15, while left
    // inset 20 and x = 5 gives dx = -15.
    if (xPos < autoscrollInsets.left) {
      dx = xPos - autoscrollInsets.left;
    }
    else {
      if (xPos > viewPort.width - autoscrollInsets.right)
          dx = xPos - (viewPort.width - autoscrollInsets.right);
    } 
    
    if (yPos < autoscrollInsets.top) {
      dy = yPos - autoscrollInsets.top;
    }
    else {
      if (yPos > viewPort.height - autoscrollInsets.bottom)
        dy = yPos - (viewPort.height - autoscrollInsets.bottom);
    }
    
    autoscrollBy(dx, dy,e);
  }
  
  static boolean isAutoscrollEnabled() {
    return autoscrollEnabled;
  }

  static boolean setAutoscrollEnabled(boolean enabled) {
    return autoscrollEnabled=enabled;
  }

}
