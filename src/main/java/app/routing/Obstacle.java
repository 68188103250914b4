/*
 * An obstacle holding one Configuration of the shared ConfigRegistry, the registry's default to
 * begin with. refresh tells the property listeners the name of the configuration it now holds.
 */
package app.routing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class Obstacle {

    private static final ConfigRegistry registry = new ConfigRegistry();

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private Configuration configuration = registry.getDefaultConfig();

    public static ConfigRegistry getRegistry() {
        return registry;
    }

    static Configuration getConfiguration(Obstacle obstacle) {
        return obstacle.configuration;
    }

    static void setConfiguration(Obstacle obstacle, Configuration configuration) {
        obstacle.configuration = configuration;
    }

    public void refresh() {
        changeSupport.firePropertyChange("configuration", null, configuration.name);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }
}
