/*
 * Keeps the current view and tells the attached host each time it changes.
 */
package app.routing;

public class ViewController {

    private ModeHost host;
    private View currentView;

    public void attach(ModeHost host) {
        this.host = host;
    }

    public View getCurrentView() {
        return currentView;
    }

    public void setCurrentView(View view) {
        currentView = view;
        if(host != null) {
            host.currentViewChanged(view);
        }
    }
}
