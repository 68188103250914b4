/*
 * Holds one current mode and a stack of earlier modes, and installs the current mode into
 * whichever CanvasView the attached controller reports. Every mode change goes through switchMode:
 * it uninstalls the old mode from the current view, fires a "Mode" property change with the old
 * and new values, then installs the new mode. If there is no view, or the view is not a
 * CanvasView, the mode stays current but is installed nowhere until a CanvasView arrives through
 * currentViewChanged or setController.
 */
package app.routing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Stack;

import q.model.SelectionList;
import q.model.SelectionModel;

/**
 * Container for modes.
 */
public class ModeStack implements ModeHost {

    /**
     * Earlier modes saved by pushMode; it can hold null if pushMode runs while there is no current
     * mode.
     */
    private Stack modeStack = new Stack();

    /** Current mode. */
    private Mode currentMode;

    /** Current view the current mode is bound to. */
    private CanvasView currentView;

    /** Modes registered with this object. */
    private SelectionModel registeredModes = new SelectionModel();

    protected ViewController controller;

    private PropertyChangeSupport changeSupport;

    public ModeStack() {
        currentMode = null;
        changeSupport = new PropertyChangeSupport(this);
    }

    /**
     * Creates a new modeStack with a given controller.
     */
    public ModeStack(ViewController controller) {
        this();
        setController(controller);
    }

    /**
     * Gets the controller currently being used.
     */
    public ViewController getController() {
        return controller;
    }

    /**
     * Uses a view controller.
     */
    public void setController(ViewController controller) {
        // First, clean up old controller
        //
        if(this.controller != null) {
            // Uninstalls the current mode from the old view before the new controller is attached.
            // detachController also sets controller and currentView to null, so passing null leaves
            // the stack detached.
            detachController();
        }
        // Now, install the new controller
        //
        if(controller != null) {
            // Inform the controller of this object.
            //
            controller.attach(this);
            this.controller = controller;
            // Cleared before the new controller's view is read, so a view that is not a CanvasView
            // leaves no old CanvasView behind.
            currentView = null;
            // Check whether there is a currently active view that the
            // current mode wants to be activated for.
            //
            final View view = controller.getCurrentView();
            if(view != null && view instanceof CanvasView) {
                currentView = (CanvasView) view;
            }
            if(currentView != null && currentMode != null) {
                // Installs the current mode into the newly found view.
                switchMode(currentMode);
            }
        }
    }

    /**
     * Drops the current controller and uninstalls the current mode
     * from the current view.
     */
    public void detachController() {
        controller = null;
        if(currentView != null && currentMode != null) {
            currentView.uninstallMode(currentMode);
        }
        currentView = null;
    }

    /**
     * Throws EmptyStackException from java.util.Stack when nothing was pushed. If the popped entry
     * is null, the current mode is uninstalled and no mode is installed.
     */
    public void popMode() {
        // Switches to previous mode.
        switchMode((Mode) modeStack.pop());
    }

    public void pushMode(Mode modem) {
        // Pushes the current mode onto the stack and activates modem.
        // The current mode remains on the stack.
        // When popMode() is called it will become active again.
        modem.setTemporary(true);
        modeStack.push(currentMode);
        switchMode(modem);
    }

    public void setMode(final Mode modem) {
        // Makes modem the current mode.
        // The current mode is deactivated and any
        // modes stacked onto the stack are removed.
        modeStack.clear();
        switchMode(modem);
    }

    protected void switchMode(final Mode modem) {
        if(currentMode != null) {
            deactivateMode(currentView, currentMode);
        }
        // Fired before currentMode changes, so listeners receive both values.
        // PropertyChangeSupport fires nothing when old and new are equal and non-null, so
        // switching to the same mode reinstalls it without an event.
        changeSupport.firePropertyChange("Mode", currentMode, modem);
        currentMode = modem;
        activateMode(currentView, currentMode);
    }

    public Mode getCurrentMode() {
        return currentMode;
    }

    // registers modem with this object
    public void addMode(Mode modem) {
        // Registered modes are kept in registeredModes, and getSelection returns its list.
        registeredModes.append(modem);
    }

    // unregisters modem from this object
    public void removeMode(Mode modem) {
        registeredModes.remove(modem);
    }

    public SelectionList getSelection() {
        return registeredModes.getList();
    }

    @Override
    public void currentViewChanged(View view) {
        // Deactivate the current mode in the previous view.
        //
        deactivateMode(currentView, currentMode);
        if(view instanceof CanvasView) {
            currentView = (CanvasView) view;
            // Now that the view has changed, activate the current mode.
            //
            activateMode(currentView, currentMode);
        } else {
            currentView = null;
        }
    }

    protected static void activateMode(CanvasView view, Mode modem) {
        if(view == null || modem == null) {
            return;
        }
        // The view is set on the mode before installMode, so the mode already has its view while
        // it is being installed.
        modem.setActiveView(view);
        view.installMode(modem);
    }

    protected static void deactivateMode(CanvasView view, Mode modem) {
        if(view == null) {
            return;
        }
        view.uninstallMode(modem);
    }

    /** Adds a property change listener to this mode stack. */
    public void addModeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    /** Removes a property change listener from this mode stack. */
    public void removeModeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
