/*
 * Keeps its value in the data of the view's graph under DATA_KEY, and through ActiveModeListener
 * moves it along when the view is given another graph.
 */
package app.routing;

import app.graph.Selectable;

class ModeManager {

    static final Object DATA_KEY = new Object();

    CanvasView view;

    private final Object value;

    ModeManager(CanvasView view, Object value) {
        this.view = view;
        this.value = value;
        if(findData(view.getModel()) == null) {
            view.getModel().putData(DATA_KEY, value);
        }
        view.addPropertyChangeListener("Model", new ActiveModeListener(this));
    }

    static Object getDataValue(ModeManager modeManager) {
        return modeManager.value;
    }

    static Object findData(Selectable model) {
        return model.getData(DATA_KEY);
    }
}
