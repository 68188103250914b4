/*
 * The realizer that RealizerRegistry configures. It holds a RealizerConfig, the registry's default
 * to begin with, and tells its property listeners the configuration's name after each change. Its
 * static fields keep the part types that RealizerRegistry loads by name.
 */
package app.routing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ClassCache {

	static Class layerClass;
	static Class edgeRealizerClass;
	static Class labelRealizerClass;
	static Class portRealizerClass;
	static Class bendRealizerClass;
	static Class arrowRealizerClass;
	static Class groupRealizerClass;
	static Class nodeRealizerClass;
	static Class shapeRealizerClass;
	static Class imageRealizerClass;
	static Class textRealizerClass;
	static Class contentRealizerClass;
	static Class viewportRealizerClass;
	static Class realizerClass;
	static Class layoutRealizerClass;
	static Class styleRealizerClass;
	static Class fallbackRealizerClass;

	private static final RealizerRegistry registry = new RealizerRegistry();

	RealizerConfig configuration = registry.getDefaultConfig();

	private String configurationName;

	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public static RealizerRegistry getRegistry() {
		return registry;
	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	void updateFromConfiguration() {
		configurationName = configuration.name;
	}

	public String getConfigurationName() {
		return configurationName;
	}

	void fireConfigurationChanged() {
		changeSupport.firePropertyChange("configuration", null, configurationName);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}
}
