/*
 * Keeps named RealizerConfig objects in a HashMap and returns them by name or by realizer type. A
 * configuration is built from a map keyed by Class objects: each of its seventeen fields is read
 * from the entry whose key is one particular class. That class is loaded on first use and then
 * kept in a static field of ClassCache. A realizer gets a configuration through setConfiguration
 * or applyConfiguration, and both then call refresh to update the realizer and fire its change
 * event.
 */
package app.routing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import q.i.*;
import q.i.q.qB;

public final class RealizerRegistry {
	/**
	 * Kept outside the configs map, so getConfiguration("DEFAULT") does not find it unless a
	 * configuration of that name is added.
	 */
	private final RealizerConfig defaultConfig;
	/**
	 * Maps each configuration name to its RealizerConfig; adding under an existing name replaces
	 * the earlier entry.
	 */
	Map configs;
	/**
	 * Read-only live view of the keys of configs: names added or removed later show through, but
	 * callers cannot change the set.
	 */
	Set configNames;

	RealizerRegistry() {
		defaultConfig = new RealizerConfig("DEFAULT");
		configs = new HashMap();
		configNames = Collections.unmodifiableSet(configs.keySet());
	}

	/**
	 * Returns a new, empty, mutable map on every call; createConfiguration reads such a map using
	 * Class objects as keys.
	 */
	public Map createMap() {
		return new HashMap();
	}

	/**
	 * The configuration is built before anything is stored, so a value of the wrong type throws
	 * ClassCastException and leaves configs unchanged. A realizer already holding an older
	 * configuration of the same name keeps it until setConfiguration runs again; that call then
	 * sees a different object and refreshes.
	 */
	public void addConfiguration(String configName, Map realizerMap) {
		RealizerConfig config = createConfiguration(configName, realizerMap);
		configs.put(configName, config);
	}

	/**
	 * Returns null both for an unknown configuration name and for a type that matches none of the
	 * known classes. Types are compared with ==, so a subclass of a known class never matches; for
	 * example the class loaded from "q.i.DQ" returns config.edge.
	 */
	public Object lookupByType(String configName, Class realizerType) {
		RealizerConfig config = (RealizerConfig) configs.get(configName);
		if (config == null)
			return null;
		// Each check reads the cached Class from ClassCache and loads it only while that field is
		// still null, storing the result so later calls skip the load.
		if (realizerType == (ClassCache.layerClass != null ? ClassCache.layerClass
				: (ClassCache.layerClass = ClassCache.loadClass("q.i.q_"))))
			return config.layer;
		if (realizerType == (ClassCache.edgeRealizerClass != null ? ClassCache.edgeRealizerClass
				: (ClassCache.edgeRealizerClass = ClassCache.loadClass("q.i.DQ"))))
			return config.edge;
		if (realizerType == (ClassCache.labelRealizerClass != null ? ClassCache.labelRealizerClass
				: (ClassCache.labelRealizerClass = ClassCache.loadClass("q.i.WT"))))
			return config.label;
		if (realizerType == (ClassCache.portRealizerClass != null ? ClassCache.portRealizerClass
				: (ClassCache.portRealizerClass = ClassCache.loadClass("q.i.cD"))))
			return config.port;
		if (realizerType == (ClassCache.bendRealizerClass != null ? ClassCache.bendRealizerClass
				: (ClassCache.bendRealizerClass = ClassCache.loadClass("q.i.dt"))))
			return config.bend;
		if (realizerType == (ClassCache.arrowRealizerClass != null ? ClassCache.arrowRealizerClass
				: (ClassCache.arrowRealizerClass = ClassCache.loadClass("q.i.dg"))))
			return config.arrow;
		if (realizerType == (ClassCache.groupRealizerClass != null ? ClassCache.groupRealizerClass
				: (ClassCache.groupRealizerClass = ClassCache.loadClass("q.i.Hu"))))
			return config.group;
		if (realizerType == (ClassCache.nodeRealizerClass != null ? ClassCache.nodeRealizerClass
				: (ClassCache.nodeRealizerClass = ClassCache.loadClass("q.i.k_"))))
			return config.node;
		if (realizerType == (ClassCache.shapeRealizerClass != null ? ClassCache.shapeRealizerClass
				: (ClassCache.shapeRealizerClass = ClassCache.loadClass("q.i.Dz"))))
			return config.shape;
		if (realizerType == (ClassCache.imageRealizerClass != null ? ClassCache.imageRealizerClass
				: (ClassCache.imageRealizerClass = ClassCache.loadClass("q.i.DI"))))
			return config.image;
		if (realizerType == (ClassCache.textRealizerClass != null ? ClassCache.textRealizerClass
				: (ClassCache.textRealizerClass = ClassCache.loadClass("q.i.HE"))))
			return config.text;
		if (realizerType == (ClassCache.contentRealizerClass != null ? ClassCache.contentRealizerClass
				: (ClassCache.contentRealizerClass = ClassCache.loadClass("q.i.q.qB"))))
			return config.content;
		if (realizerType == (ClassCache.viewportRealizerClass != null ? ClassCache.viewportRealizerClass
				: (ClassCache.viewportRealizerClass = ClassCache.loadClass("q.i.nq"))))
			return config.viewport;
		if (realizerType == (ClassCache.realizerClass != null ? ClassCache.realizerClass
				: (ClassCache.realizerClass = ClassCache.loadClass("q.i.d1"))))
			return config.realizer;
		if (realizerType == (ClassCache.layoutRealizerClass != null ? ClassCache.layoutRealizerClass
				: (ClassCache.layoutRealizerClass = ClassCache.loadClass("q.i.WF"))))
			return config.layout;
		if (realizerType == (ClassCache.styleRealizerClass != null ? ClassCache.styleRealizerClass
				: (ClassCache.styleRealizerClass = ClassCache.loadClass("q.i.qH"))))
			return config.style;
		if (realizerType == (ClassCache.fallbackRealizerClass != null ? ClassCache.fallbackRealizerClass
				: (ClassCache.fallbackRealizerClass = ClassCache.loadClass("q.i.N"))))
			return config.fallback;
		return null;
	}

	RealizerConfig getDefaultConfig() {
		return defaultConfig;
	}

	/**
	 * Unlike lookupByType, an unknown name is an error here: it throws IllegalArgumentException
	 * with the name quoted in the message.
	 */
	RealizerConfig getConfiguration(String configName) {
		RealizerConfig config = (RealizerConfig) configs.get(configName);
		if (config == null)
			throw new IllegalArgumentException(
					(new StringBuffer()).append("Given configuration for GenericNodeRealizer does not exist: \"")
							.append(configName).append("\"").toString());
		return config;
	}

	/**
	 * Throws before touching the realizer if configName is unknown. The identity check skips
	 * refresh when the realizer already holds this exact object, so repeating the call fires no
	 * change event.
	 */
	public void setConfiguration(ClassCache realizer, String configName) {
		RealizerConfig config = getConfiguration(configName);
		if (realizer.configuration != config) {
			realizer.configuration = config;
			refresh(realizer);
		}
	}

	public Set getConfigNames() {
		return configNames;
	}

	/**
	 * Only removes the name from the map. Realizers already using that configuration keep their
	 * reference, but a later setConfiguration with this name throws.
	 */
	public void removeConfiguration(String configName) {
		configs.remove(configName);
	}

	/**
	 * Requires realizer.configuration to be non-null. When the configuration's realizer entry is
	 * present, it configures the realizer first. The realizer then updates itself from the
	 * configuration, and the change event fires only after both steps, so listeners are notified
	 * once the update is done.
	 */
	static void refresh(ClassCache realizer) {
		if (realizer.configuration.realizer != null)
			realizer.configuration.realizer.configure(realizer);
		realizer.updateFromConfiguration();
		realizer.fireConfigurationChanged();
	}

	/**
	 * Gives the realizer its own configuration, which is never put into configs and so never
	 * appears in getConfigNames. It always refreshes, with no identity check.
	 */
	static void applyConfiguration(ClassCache realizer, String configName, Map realizerMap) {
		realizer.configuration = createConfiguration(configName, realizerMap);
		refresh(realizer);
	}

	/**
	 * Every field is read with the cached Class object as key, and Class equality is identity, so
	 * keys must be exactly those classes. A missing key leaves its field null, and a value of the
	 * wrong type throws ClassCastException at its cast.
	 */
	private static RealizerConfig createConfiguration(String configName, Map realizerMap) {
		RealizerConfig config = new RealizerConfig(configName);
		config.layer = (q_) realizerMap
				.get((ClassCache.layerClass != null ? ClassCache.layerClass : (ClassCache.layerClass = ClassCache
						.loadClass("q.i.q_"))));
		config.edge = (DQ) realizerMap
				.get((ClassCache.edgeRealizerClass != null ? ClassCache.edgeRealizerClass
						: (ClassCache.edgeRealizerClass = ClassCache.loadClass("q.i.DQ"))));
		config.label = (WT) realizerMap
				.get((ClassCache.labelRealizerClass != null ? ClassCache.labelRealizerClass
						: (ClassCache.labelRealizerClass = ClassCache.loadClass("q.i.WT"))));
		config.port = (cD) realizerMap
				.get((ClassCache.portRealizerClass != null ? ClassCache.portRealizerClass
						: (ClassCache.portRealizerClass = ClassCache.loadClass("q.i.cD"))));
		config.bend = (dt) realizerMap
				.get((ClassCache.bendRealizerClass != null ? ClassCache.bendRealizerClass
						: (ClassCache.bendRealizerClass = ClassCache.loadClass("q.i.dt"))));
		config.arrow = (dg) realizerMap
				.get((ClassCache.arrowRealizerClass != null ? ClassCache.arrowRealizerClass
						: (ClassCache.arrowRealizerClass = ClassCache.loadClass("q.i.dg"))));
		config.group = (Hu) realizerMap
				.get((ClassCache.groupRealizerClass != null ? ClassCache.groupRealizerClass
						: (ClassCache.groupRealizerClass = ClassCache.loadClass("q.i.Hu"))));
		config.node = (k_) realizerMap
				.get((ClassCache.nodeRealizerClass != null ? ClassCache.nodeRealizerClass
						: (ClassCache.nodeRealizerClass = ClassCache.loadClass("q.i.k_"))));
		config.shape = (Dz) realizerMap
				.get((ClassCache.shapeRealizerClass != null ? ClassCache.shapeRealizerClass
						: (ClassCache.shapeRealizerClass = ClassCache.loadClass("q.i.Dz"))));
		config.image = (DI) realizerMap
				.get((ClassCache.imageRealizerClass != null ? ClassCache.imageRealizerClass
						: (ClassCache.imageRealizerClass = ClassCache.loadClass("q.i.DI"))));
		config.text = (HE) realizerMap
				.get((ClassCache.textRealizerClass != null ? ClassCache.textRealizerClass
						: (ClassCache.textRealizerClass = ClassCache.loadClass("q.i.HE"))));
		config.content = (qB) realizerMap
				.get((ClassCache.contentRealizerClass != null ? ClassCache.contentRealizerClass
						: (ClassCache.contentRealizerClass = ClassCache.loadClass("q.i.q.qB"))));
		config.viewport = (nq) realizerMap
				.get((ClassCache.viewportRealizerClass != null ? ClassCache.viewportRealizerClass
						: (ClassCache.viewportRealizerClass = ClassCache.loadClass("q.i.nq"))));
		config.realizer = (d1) realizerMap
				.get((ClassCache.realizerClass != null ? ClassCache.realizerClass
						: (ClassCache.realizerClass = ClassCache.loadClass("q.i.d1"))));
		config.layout = (WF) realizerMap
				.get((ClassCache.layoutRealizerClass != null ? ClassCache.layoutRealizerClass
						: (ClassCache.layoutRealizerClass = ClassCache.loadClass("q.i.WF"))));
		config.style = (qH) realizerMap
				.get((ClassCache.styleRealizerClass != null ? ClassCache.styleRealizerClass
						: (ClassCache.styleRealizerClass = ClassCache.loadClass("q.i.qH"))));
		config.fallback = (N) realizerMap
				.get((ClassCache.fallbackRealizerClass != null ? ClassCache.fallbackRealizerClass
						: (ClassCache.fallbackRealizerClass = ClassCache.loadClass("q.i.N"))));
		return config;
	}

}
