/*
 * Moves the manager's data entry to the current selectable. On a property change it removes the
 * entry from the old value if it still holds this manager's value, then adds it to the view's
 * model when none is found there.
 */
package app.routing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.graph.Selectable;

class ActiveModeListener implements PropertyChangeListener {

    private final ModeManager modeManager;

    ActiveModeListener(ModeManager modeManager) {
        this.modeManager = modeManager;
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        Selectable old = (Selectable) pce.getOldValue();
        if(old != null) {
            // The comparison uses ==, so an entry holding a different manager's value is left in
            // place.
            if(old.getData(ModeManager.DATA_KEY) == ModeManager.getDataValue(modeManager)) {
                old.removeData(ModeManager.DATA_KEY);
            }
        }
        if(ModeManager.findData(modeManager.view.getModel()) == null) {
            modeManager.view.getModel().putData(ModeManager.DATA_KEY, ModeManager.getDataValue(modeManager));
        }
    }
}
