/*
 * Told by a ViewController when its current view changes.
 */
package app.routing;

public interface ModeHost {

    void currentViewChanged(View view);
}
